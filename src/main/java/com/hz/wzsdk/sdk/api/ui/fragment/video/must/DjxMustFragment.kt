/*
 * Shows the short-drama activity page: a paged three-column grid of dramas, a card for the drama
 * the user has joined, and a header with user info and coins. requestPageData checks the ban flag,
 * the privacy state and the user id before asking DjxMustViewModel for page 1. If any check fails,
 * it shows an error panel instead. The model's LiveData are observed in initData and drive all
 * rendering: the list, the join card, join results and give-up outcomes. The page field is shared
 * by the load-more listener, refresh and the list observer, so it must be set before each
 * requestDramaList call.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.content.Intent
import android.text.Html
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.DecodeFormat
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.google.android.material.appbar.AppBarLayout
import com.hz.wzsdk.architecture.extension.dp
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.showToast
import com.hz.wzsdk.architecture.extension.clickWithTrigger as singleClick
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.base.BaseFragment
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.risk.BlackManager
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.home.MainViewModel
import com.hz.wzsdk.sdk.api.module.whole.WholeAppManager
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.SpaceDecoration
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjMustDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustDjxDrama
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.adapter.DjxMustAdapter
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showConditionFromFragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showJoinAlreadyFromFragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showRewardResultFromFragment
import com.hz.wzsdk.sdk.databinding.FragmentDjxMustBinding
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showDramaRule
import com.hz.wzsdk.implarchitecture.router.RouterPages
import web.ConfigProvider
import web.WebPageLauncher
import java.util.concurrent.atomic.AtomicBoolean
import app.stat.util.valueOrDefault
import com.hz.lib.xutil.tip.ToastUtils
import network.ApiResult.Outcome as ApiResult
import util.DimensionUtils
import com.hz.wzsdk.implarchitecture.customer.openCustomerService

class DjxMustFragment : BaseFragment<DjxMustViewModel>() {

    private val binding: FragmentDjxMustBinding by viewBind(FragmentDjxMustBinding::bind)

    override val layoutId = R.layout.fragment_djx_must

    override val model: DjxMustViewModel by viewModels()

    /**
     * Flipped only once by compareAndSet in onResume, so the first resume is told apart from later
     * ones.
     */
    private val isFirstResume by lazy { AtomicBoolean(true) }

    internal val mainModel: MainViewModel by activityViewModels()

    /**
     * One-based page index. The dramaList observer reads it when a response arrives to decide
     * between replacing and appending, so changing it while a request is in flight changes how
     * that response is shown.
     */
    private var page = 1

    /**
     * Filled from model.activityRule. While it is null, the rule button does nothing.
     */
    internal var activityRule: String? = null

    /**
     * Last join detail received, or null when there is none. The continue and give-up buttons and
     * the giveUpSuccess observer all act on this cached value.
     */
    internal var currentJoinDrama: DramaJoinDetailBean? = null

    // 分页列表
    internal val adapter by lazy {
        // A tap does not open the drama directly. It starts a join request, and the detail page
        // opens only when the joinResult observer sees status 0.
        DjxMustAdapter(this, object : DjxMustAdapter.Callback() {
            override fun onVideoClick(drama: DramaBean) {
                clickDrama(drama)
            }
        })
    }

    private val layoutManager: GridLayoutManager by lazy {
        // Three columns per row; the span lookup below decides how many of them each item takes.
        GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false).apply { spanSizeLookup = this@DjxMustFragment.spanSizeLookup }
    }

    private val spanSizeLookup by lazy {
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull gives a position past the end of the data span 1 instead of throwing.
                // With 3 spans, a gray-title item returns 3, so it sits alone on its row and the
                // next item starts a new row.
                val dramaBean = adapter.getData().getOrNull(position)
                return if (dramaBean?.isGrayTitle() == true) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
    }

    private val space by lazy {
        // A gap of 10 dp, converted to pixels for the current screen density.
        SpaceDecoration(DimensionUtils.dp2px(requireContext(), 10))
    }

    internal fun clickDrama(drama: DramaBean) {
        model.joinDrama(drama)
    }

    /**
     * 打开短剧详情页
     */
    internal fun goDramaDetail(freeCount: Int, drama: DramaBean) {
        // The drama object and the entry source go to the detail activity through static setters,
        // so they must be set before startActivity. Only the ids and counts travel as intent
        // extras.
        CsjMustDjxDetailActivity.setOuterDrama(drama)
        CsjMustDjxDetailActivity.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_HOME)
        val intent = Intent(requireContext(), CsjMustDjxDetailActivity::class.java)
        intent.putExtra("from_gid", drama.categoryLevelTwoId)
        intent.putExtra("drama_total_count", drama.episodesNum)
        intent.putExtra("key_drama_default_unlock", freeCount)
        startActivity(intent)
    }

    /**
     * The checks run in a fixed order: ban first, then privacyState 0, then a user id that is
     * empty or "0". A failing check shows its panel and stops the refresh spinner itself, because
     * no response will arrive to stop it. Only when every check passes is page reset to 1 and
     * requested.
     */
    internal fun requestPageData() {
        if (BlackManager.isMustShortPlayBanned()) {
            showDisableView()
            binding.swipe.isRefreshing = false
        } else if (SdkInitializer.privacyState == 0) {
            showWholeAppTipView()
            binding.swipe.isRefreshing = false
        } else if (AppConfig.getUserId().isEmpty() || AppConfig.getUserId() == "0") {
            showLoginView()
            binding.swipe.isRefreshing = false
        } else {
            page = 1
            model.requestDramaList(page)
        }
    }

    /**
     * Hides the list and the join card. The action link routes the user to DisableHelper.
     */
    private fun showDisableView() {
        binding.groupError.visibility = View.VISIBLE
        binding.joinLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.tvErrorTips.setText("设备异常，无法参与该活动")
        binding.tvGoOtherApp.visibility = View.VISIBLE
        binding.tvGoOtherApp.setText(Html.fromHtml(getString(R.string.go_other_app)))
        binding.tvGoOtherApp.singleClick {
            DisableHelper.doForDisable(requireActivity())
        }
    }

    private fun showDramaList(list: List<MustDjxDrama>) {
        // Page 1 replaces the list, turns loading more on again (an earlier end of the list turned
        // it off) and fetches the join detail again. Later pages append to the list.
        if (page == 1) {
            binding.groupError.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            adapter.setData(list)
            binding.recycler.resetLoadMore()
            // 重新请求
            model.getJoinDetail()
        } else {
            adapter.addData(list)
        }
        // The whole list is redrawn after both replace and append, so span sizes are recomputed
        // for the new data.
        adapter.notifyDataSetChanged()
    }

    /**
     * Shown only when page 1 comes back empty; an empty later page just ends load-more.
     */
    private fun showEmptyView() {
        binding.groupError.visibility = View.VISIBLE
        binding.joinLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.tvErrorTips.setText("短剧列表加载失败，请联系客服")
        binding.tvGoOtherApp.visibility = View.GONE
    }

    /**
     * A null detail hides the card and leaves the rest of the page alone.
     */
    private fun showJoinDetailView(detail: DramaJoinDetailBean?) {
        if (detail == null) {
            binding.joinLayout.visibility = View.GONE
            return
        }
        binding.joinLayout.visibility = View.VISIBLE
        // For example, availableGold 50 is shown as "+50".
        binding.tvMustGet.text = "+" + detail.availableGold
        ImageLoader.load(
            context = requireContext(),
            url = detail.coverImage ?: "",
            view = binding.ivDjCover,
            radius = dp(8),
            decodeFormat = DecodeFormat.PREFER_RGB_565,
            placeHolderResId = R.mipmap.ic_csj_djx_place
        )
        binding.tvDjName.setText(detail.shortPlayName)
        // The episode number comes through valueOrDefault, with 1 passed as the default.
        binding.tvDjIndex.setText("观看至 第" + detail.currentWatchEpisodes.valueOrDefault(1) + "集")
        binding.tvDjTotal.setText("共" + detail.episodesNum + "集")
        detail.rewardList?.let { list ->
            val bean = list.firstOrNull { it.status == 3 }
            binding.joinRedTips.visibility = if (bean != null) View.VISIBLE else View.GONE
        }
        // The button labels set here also serve as state: the click listeners in initListener read
        // them back to pick the action. A progress of 100 or more turns the buttons into claim
        // reward plus continue.
        if (detail.completeProgress >= 100) {
            binding.tvContinue.text = "领取奖励"
            binding.tvGiveUp.text = "继续看"
        } else {
            binding.tvContinue.text = "继续看"
            binding.tvGiveUp.text = "放弃"
        }
    }

    private fun showLoginView() {
        binding.groupError.visibility = View.VISIBLE
        binding.joinLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.tvErrorTips.setText("本页面需要手机号登录才能参与必得活动")
        binding.tvGoOtherApp.visibility = View.VISIBLE
        binding.tvGoOtherApp.setText(Html.fromHtml(getString(R.string.go_to_login)))
        binding.tvGoOtherApp.singleClick {
            // dialogState belongs to the activity-scoped MainViewModel, so writing 3 here hands
            // the action to whoever observes it in the host.
            mainModel.dialogState.value = 3
        }
    }

    private fun showWholeAppTipView() {
        binding.groupError.visibility = View.VISIBLE
        binding.joinLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.tvErrorTips.setText("本页面需要完整授权才能参与必得活动")
        binding.tvGoOtherApp.visibility = View.VISIBLE
        binding.tvGoOtherApp.setText(Html.fromHtml(getString(R.string.go_to_auth)))
        binding.tvGoOtherApp.singleClick {
            // Same hand-off as the login panel, but with value 1.
            mainModel.dialogState.value = 1
        }
    }

    private fun updateUserInfo(userInfo: MineInfoData) {
        // Full-width colons in the id text are replaced with ASCII colons before display.
        binding.layoutUserInfo.tvUserName.text = (userInfo.userId ?: "").replace("：", ":")
        ImageLoader.load(requireContext(), userInfo.avatar ?: "", binding.layoutUserInfo.ivUserHeader, -1, placeHolderResId = R.mipmap.ic_setting_avatar)
        binding.layoutUserInfo.tvUserGold.text = (userInfo.gold ?: 0).toString()
    }

    /**
     * On failure only the pull-to-refresh spinner is stopped; the list keeps whatever it already
     * showed.
     */
    override fun handleException(result: ApiResult.Failure) {
        binding.swipe.isRefreshing = false
    }

    override fun initData() {
        // 进来这个页面默认方便请求，初次 resume， 后续不管
        requestPageData()
        refreshUserInfo()
        // A change in the whole-app state reruns the checks, so an authorised user gets the list
        // without leaving the page.
        observe(WholeAppManager.wholeAppState) {
            // 用户授权了，通知刷新
            requestPageData()
        }
        observe(GlobalUserInfo.userInfoLiveData) {
            updateUserInfo(it.userInfo)
            // 已经登录了
            if (binding.contentLayout.visibility != View.VISIBLE) {
                requestPageData()
            }
        }
        observe(model.dramaList) { list ->
            if (BlackManager.isMustShortPlayBanned()) {
                showDisableView()
                return@observe
            }
            // page decides which indicator belongs to this response: the refresh spinner for page
            // 1, the load-more footer for later pages.
            if (page == 1) {
                binding.swipe.isRefreshing = false
            } else {
                binding.recycler.stopLoadMore()
            }
            // Empty or null data has two outcomes: on page 1 the empty panel shows; on a later
            // page loadComplete marks the end of the list.
            if (list.isNullOrEmpty()) {
                // 为空
                if (page == 1) {
                    showEmptyView()
                } else {
                    // 加载更多
                    binding.recycler.loadComplete()
                }
            } else {
                showDramaList(list)
            }
        }
        observe(model.isOldUser) {
            binding.tvNewerGift.visibility = if (it == 0) View.VISIBLE else View.GONE
        }
        observe(model.activityRule) {
            activityRule = it
        }
        observe(model.joinDetail) {
            currentJoinDrama = it
            showJoinDetailView(it)
        }
        // The pair holds the join result first and the tapped drama second. Status 0 opens the
        // detail page with freeEpisodes unlocked, -1 and 3 show the message as a toast, 1 opens
        // the condition dialog, and 2 opens the already-joined dialog. Any other status is
        // ignored.
        observe(model.joinResult) { pair ->
            if (BlackManager.isMustShortPlayBanned()) {
                showDisableView()
                return@observe
            }
            val result = pair.first
            if (result.status == 0) {
                goDramaDetail(result.freeEpisodes, pair.second)
            } else if (-1 == result.status) {
                result.msg?.let { showToast(it) }
            } else if (1 == result.status) {
                // 未满足条件
                showConditionFromFragment(this, object : DjxConditionCallback {
                    override fun onGoTask() {
                        // 去完成任务按钮
                    }
                })
            } else if (2 == result.status) {
                // 已参加
                showJoinAlreadyFromFragment(this, result.msg)
            } else if (3 == result.status) {
                result.msg?.let { showToast(it) }
            }
        }
        // 放弃成功，刷新页面
        observe(model.giveUpSuccess) { type ->
            currentJoinDrama?.let { detail ->
                if (type == 2) {
                    showToast("放弃成功")
                }
                if (detail.waitingReceiveGold > 0) {
                    showRewardResultFromFragment(this, detail.waitingReceiveGold, "本次活动") {
                    }
                }
            }
            // Page 1 is reloaded directly, skipping the checks in requestPageData. showDramaList
            // then fetches the join detail again.
            page = 1
            model.requestDramaList(page)
        }
        observe(model.giveUpFail) { type ->
            if (type == 1) {
                showToast("奖励领取失败，请重试")
            } else {
                showToast("放弃失败，请重试")
            }
        }
    }

    override fun initListener() {
        binding.recycler.setOnLoadMoreListener {
            // page is advanced before the request, so the observer appends the response instead of
            // replacing the list.
            page++
            model.requestDramaList(page)
        }
        binding.swipe.setOnRefreshListener {
            page = 1
            requestPageData()
        }
        binding.tvContinue.singleClick {
            // The action depends on the label showJoinDetailView set. With no cached join detail,
            // both branches do nothing.
            val text = binding.tvContinue.text
            if (text == "领取奖励") {
                currentJoinDrama?.let {
                    model.receiveReward(it)
                }
            } else if (text == "继续看") {
                currentJoinDrama?.let {
                    // A DramaBean is built from the join detail so that continuing goes through
                    // the same join flow as a grid tap.
                    model.joinDrama(DramaBean(it))
                }
            }
        }
        binding.tvGiveUp.singleClick {
            // 领取奖励的时候本按钮是“继续看”
            if (binding.tvContinue.text == "领取奖励") {
                currentJoinDrama?.let {
                    model.joinDrama(DramaBean(it))
                }
            } else {
                currentJoinDrama?.let {
                    // Type 2 makes the giveUpSuccess observer show its success toast.
                    model.giveUpDrama(it.shortPlayInfoId, 2)
                }
            }

        }
        binding.tvRule.singleClick {
            activityRule?.let {
                showDramaRule(it)
            }
        }
        binding.tvAlreadyGet.singleClick {
            // Opens the list of rewards already earned, using this fragment as the host.
            showCashListFromFragment(this)
        }
    }

    override fun initView() {
        binding.recycler.apply {
            // Adapter, grid layout with span lookup, and 10 dp spacing are wired once when the
            // view is created.
            adapter = this@DjxMustFragment.adapter
            layoutManager = this@DjxMustFragment.layoutManager
            addItemDecoration(space)
        }
        binding.tvSchool.singleClick {
            WebPageLauncher.openWebPage(requireContext(), ConfigProvider.getUrl(RouterPages.School), binding.tvSchool.text.toString())
        }
        binding.tvCustomService.singleClick {
            // Opens customer service with code 6; the add-group button below opens it with code 2.
            openCustomerService(6)
        }
        binding.tvAddGroup.singleClick {
            openCustomerService(2)
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 当verticalOffset为0时，AppBar完全展开，允许刷新
            binding.swipe.isEnabled = verticalOffset == 0
        })
        // 查看我的
        binding.layoutUserInfo.btnWithdraw.singleClick {
            // 微信登录
            if (AppConfig.isWechatLogin()) {
                MyCoinActivity.startMyCoinActivity(requireContext())
                return@singleClick
            }
            // 金字塔 微信登录
            if (AppConfig.isPyramidLogin()) {
                MyCoinActivity.startMyCoinActivity(requireContext())
                return@singleClick
            }
            // 登录方式 游客,
            if (AppConfig.isGuestLogin()) {
                if (!BlackManager.cannotUploadWeChatNumber()) {
                    mainModel.dialogState.value = 2
                } else {
                    mainModel.dialogState.value = 3
                }
                return@singleClick
            }
            // 其他登录方式暂时没有
            ToastUtils.showToast(context, "当前登录方式不支持该操作")
        }
        binding.layoutUserInfo.ivUserHeader.singleClick {
            // 微信登录
            if (AppConfig.isWechatLogin()) {
                MyCoinActivity.startMyCoinActivity(requireContext())
                return@singleClick
            }
            // 金字塔 微信登录
            if (AppConfig.isPyramidLogin()) {
                MyCoinActivity.startMyCoinActivity(requireContext())
                return@singleClick
            }
            // 登录方式 游客,
            if (AppConfig.isGuestLogin()) {
                if (!BlackManager.cannotUploadWeChatNumber()) {
                    mainModel.dialogState.value = 2
                } else {
                    mainModel.dialogState.value = 3
                }
                return@singleClick
            }
            // 其他登录方式暂时没有
            ToastUtils.showToast(context, "当前登录方式不支持该操作")
        }
    }

    override fun onResume() {
        super.onResume()
        // 第一次的 onResume 不执行请求
        if (!isFirstResume.compareAndSet(true, false)) {
            requestPageData()
        }
    }
}
