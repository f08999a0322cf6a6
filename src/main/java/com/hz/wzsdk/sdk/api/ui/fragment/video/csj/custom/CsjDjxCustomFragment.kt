/*
 * Builds a short-drama home screen with category tabs in a ViewPager2, a horizontal watch-history
 * strip, a user header, and customer-service, group and withdraw buttons. CsjDjxCustomViewModel's
 * categoryList and historyList LiveData are observed in initListener and drive the pager, tabs and
 * history adapter. User details come from GlobalUserInfo.userInfoLiveData. initData requests the
 * categories once, while onResume reloads history every time the fragment resumes. The cached
 * categoryList field lets the filter dialog turn a chosen category id back into a pager position.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom

import network.ApiResult
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.google.android.material.tabs.TabLayoutMediator
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.architecture.extension.clickWithTrigger as clickWithState
import com.hz.wzsdk.architecture.extension.observe as observeData
import com.hz.wzsdk.architecture.extension.putArgs
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.base.BaseFragment
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoState
import com.hz.wzsdk.implarchitecture.config.AppConfig as UserSession
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.requireLogin as requestUserInfo
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.implarchitecture.widget.CommonPagerAdapter
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.customer.openCustomerService
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean
import com.hz.wzsdk.sdk.api.init.MultipleSdkViewModel
import com.hz.wzsdk.sdk.api.module.home.MainViewModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.CsjDjxCustomAdapter
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.category.CsjDjxCategoryFragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjVideoDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.search.CsjDjxSearchActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.dialog.showFilterCategoryDialog
import com.hz.wzsdk.sdk.databinding.FragmentCsjDjxCustomBinding
import com.hz.wzsdk.userlogin.LoginResult
import com.hz.wzsdk.userlogin.mobile.verifyMobile
import com.hz.wzsdk.userlogin.wechat.verifyWechat
import navigation.Navigator as WithdrawNavigator

class CsjDjxCustomFragment : BaseFragment<CsjDjxCustomViewModel>() {

    override val layoutId: Int = R.layout.fragment_csj_djx_custom

    private val mainModel: MainViewModel by activityViewModels()
    private val appModel: MultipleSdkViewModel by appViewModels()
    private val binding by viewBind(FragmentCsjDjxCustomBinding::bind)
    override val model: CsjDjxCustomViewModel by viewModels()

    /**
     * Holds a mutable copy of the last observed category list. It stays null until the first
     * emission, so the filter button does nothing before categories load.
     */
    private var categoryList: MutableList<UserCategoryBean>? = null

    private val adapter by lazy {
        CsjDjxCustomAdapter(this, ::clickDrama)
    }

    /**
     * Read once, on first access. If the config or its base section is missing it becomes 0, which
     * keeps the red-group entry hidden.
     */
    private val showRedPacketGroup by lazy {
        DynamicConfig.getConfig()?.base?.showRedGroup ?: 0
    }


    override fun initData() {
        model.requestDramaCategoryList()
        refreshUserInfo()
        // Any update to the global user info, such as one started by refreshUserInfo below,
        // rewrites the header views.
        observeData(GlobalUserInfo.userInfoLiveData) {
            updateUserInfo(it.userInfo)
        }
    }

    override fun initView() {
        binding.ivSearch.clickWithState {
            val labelList = model.labelList
            val intent = Intent(requireContext(), CsjDjxSearchActivity::class.java)
            intent.putExtra("hot_search", labelList)
            startActivity(intent)
        }

        binding.ivChoose.clickWithState {
            // An empty list returns here. A null list falls through, but filterList then stays
            // empty and the dialog is skipped.
            if (categoryList?.isEmpty() == true) return@clickWithState
            val filterList = ArrayList<UserCategoryBean>()
            filterList.addAll(categoryList ?: emptyList())
            // filterList keeps the same order as the pager pages, so the index of the matching
            // categoryId is the page to select. For example, picking the third category's id
            // selects page 2.
            if (filterList.isNotEmpty()) showFilterCategoryDialog(filterList) { categoryId ->
                binding.viewpager.currentItem = filterList.indexOfFirst { it.categoryId == categoryId }
            }
        }

        binding.recyclerHistory.adapter = adapter
        binding.recyclerHistory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        binding.tvCustomService.clickWithState {
            openCustomerService(6)
        }

        binding.tvAddGroup.clickWithState {
            // Clears picFrom before opening channel 2. The red-group button below opens the same
            // channel without clearing it.
            appModel.picFrom.value = ""
            openCustomerService(2)
        }

        // The red-group entry shows only when both values equal 1. Any other combination hides it.
        if (showRedPacketGroup == 1 && SdkInitializer.privacyState == 1) {
            binding.tvRedGroup.isVisible = true
            binding.tvRedGroup.clickWithState {
                openCustomerService(2)
            }
        } else binding.tvRedGroup.isVisible = false

        binding.layoutUserInfo.btnWithdraw.clickWithState {
            // With privacy state 0 the whole-app tip is shown instead. If getSdkFunApi() returns
            // null, the comparison is false and the withdraw page opens.
            if (ServiceApi.getSdkFunApi()?.getPrivacyState() == 0){
                ServiceApi.getSdkFunApi()?.showWholeAppTip(requireActivity() as AppCompatActivity)
            }else WithdrawNavigator.navigate(requireContext(),"WithdrawPage")
        }

        binding.layoutUserInfo.ivUserHeader.clickWithState {
            // The login chain runs only when there is no token, so tapping the avatar while logged
            // in does nothing. It goes mobile verification, then user info, then WeChat binding if
            // wxBind is not 1, then refresh. Any result other than TokenState stops the chain at
            // that step.
            if (UserSession.getToken().isEmpty()) {
                verifyMobile { mobileResult ->
                    if (mobileResult !is LoginResult.TokenState) return@verifyMobile
                    requestUserInfo {
                        if (it is UserInfoState.Success && it.userInfo.wxBind != 1) {
                            verifyWechat(requireActivity() as AppCompatActivity) { wechatResult ->
                                if (wechatResult !is LoginResult.TokenState) return@verifyWechat
                                refreshUserInfo()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        observeData(model.categoryList) {
            // The pager is set up before the tab mediator because TabLayoutMediator.attach
            // requires ViewPager2 to already have an adapter.
            this.categoryList = it.toMutableList()
            binding.ivChoose.isGone = categoryList.isNullOrEmpty()
            initViewPager(it)
            initTabLayout(it)
        }
        observeData(model.historyList) {
            // The strip is hidden for an empty history. The adapter receives the whole list and
            // redraws fully each time.
            binding.layoutHistory.isVisible = it.isNotEmpty()
            adapter.setData(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        mainModel.isBottomTabBlack(false)
        // Runs on every resume, so history watched in the detail screen shows up on return.
        model.getDramaHistory(1)
    }

    /**
     * Failures are ignored, so the screen gives no feedback when a request fails.
     */
    override fun handleException(resultValue: ApiResult.Outcome.Failure) {
    }

    private fun clickDrama(drama: DramaBean){
        // The drama object and entry source are handed over through static fields on the detail
        // activity. Only the group id and episode count travel as intent extras.
        CsjVideoDjxDetailActivity.outerDrama = drama
        CsjVideoDjxDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_HISTORY
        val intent = Intent(requireContext(), CsjVideoDjxDetailActivity::class.java)
        intent.putExtra("from_gid", drama.categoryLevelTwoId)
        intent.putExtra("drama_total_count", drama.episodesNum)
        startActivity(intent)
    }

    private fun initTabLayout(list : List<UserCategoryBean>) {
        // Tab titles index into the same list that built the pager. For example, position 0 gets
        // the first category's name.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            val customView = View.inflate(requireContext(),R.layout.view_csj_djx_tab, null)
            customView.findViewById<TextView>(R.id.tab_title).text = list[position].categoryName
            tab.customView = customView
        }.attach()
    }

    private fun initViewPager(list : List<UserCategoryBean>){
        // Creates one CsjDjxCategoryFragment per category, with the category passed in its
        // arguments.
        val fragments = ArrayList<Fragment>(list.size)
        list.forEach {
            val item = CsjDjxCategoryFragment().apply { putArgs("category" to it) }
            fragments.add(item)
        }
        val mAdapter = CommonPagerAdapter(
            fragments,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        binding.viewpager.apply {
            adapter = mAdapter
            // ViewPager2 rejects a limit of 0
            if (fragments.isNotEmpty()) offscreenPageLimit = fragments.size
        }
    }

    private fun updateUserInfo(userInfo: MineInfoData) {
        // A null userId shows an empty name. A full-width colon in the id is replaced with an
        // ASCII colon.
        binding.layoutUserInfo.tvUserName.text = userInfo.userId?.replace("：", ":") ?: ""
        ImageLoader.load(requireContext(), userInfo.avatar ?: "", binding.layoutUserInfo.ivUserHeader, -1, placeHolderResId = R.mipmap.ic_setting_avatar)
        // A null gold value is shown as 0.
        binding.layoutUserInfo.tvUserGold.text = (userInfo.gold ?: 0).toString()
    }
}
