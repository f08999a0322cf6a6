/*
 * Shows a product list with pull-to-refresh, a two-item rotating text banner, a user-info header
 * and shortcut links to withdrawal, customer service, a group and a school page. initData builds
 * the banner, observes the model's app list and the global user info, then asks for both, and
 * pull-to-refresh repeats those two requests. The list observer and handleException both stop the
 * refresh spinner, so it ends whether the request succeeds or fails. Tapping a list item or its
 * download button starts an app download by its appId.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.discover

import network.ApiResult
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hz.lib.xutil.resources.ResUtils
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.base.BaseFragment
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.customer.openCustomerService
import com.hz.wzsdk.implarchitecture.download.app.downloadApp
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.router.RouterPages
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.util.ImageLoader
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.dialog.fraud.FraudTipDialog
import com.hz.wzsdk.sdk.api.ui.dialog.showUserNeedKnown
import com.hz.wzsdk.sdk.databinding.FragmentDiscoverBinding
import web.ConfigProvider
import navigation.Navigator
import web.WebPageLauncher
import com.hz.wzsdk.userlogin.mobile.verifyMobile

class DiscoverFragment : BaseFragment<DiscoverViewModel>() {

    override val layoutId: Int = R.layout.fragment_discover

    override val model: DiscoverViewModel by viewModels()

    private val binding: FragmentDiscoverBinding by viewBind(FragmentDiscoverBinding::bind)

    /**
     * Created on first use, so the instance set on the RecyclerView in initView is the same one
     * that later receives list data and click listeners.
     */
    private val adapter by lazy { ProductListAdapter() }

    override fun initView() {
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * The banner items are added in order, and initListener relies on that order: position 0 is
     * the rules notice, and any other position is the fees notice.
     */
    private fun initTextBanner() {
        val viewList = arrayListOf<View>()
        val rulesNotice = TextView(context)
        rulesNotice.setTextColor(Color.WHITE)
        rulesNotice.textSize = 12f
        val rulesText = SpannableString("平台禁止异常操作行为，请勿违规操作")
        // The span marks the phrase 异常操作行为, which starts at index 4 of the notice, so it covers
        // indices 4 to 10. The phrase must stay in the text, because indexOf would return -1 and
        // setSpan rejects a negative start.
        rulesText.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ResUtils.getColor(R.color.Color_F3E062)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                showUserNeedKnown()
            }
        },
            rulesText.indexOf("异常操作行为", 0),
            rulesText.indexOf("异常操作行为", 0) + "异常操作行为".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        rulesNotice.text = rulesText
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the underlined phrase would not react.
        rulesNotice.movementMethod = LinkMovementMethod.getInstance()
        viewList.add(rulesNotice)

        val feesNotice = TextView(context)
        feesNotice.setTextColor(Color.WHITE)
        feesNotice.textSize = 12f
        feesNotice.text = "本平台不存在任何收费项目，请勿轻信广告内容"
        viewList.add(feesNotice)

        binding.textBanner.setDatas(viewList)
    }

    override fun initData() {
        initTextBanner()
        observe(model.appListState) {
            binding.swipe.isRefreshing = false
            // A null list and an empty list are both handled by hiding the RecyclerView and
            // showing the empty view. The adapter keeps its old items in that case.
            if (!it.isNullOrEmpty()) {
                binding.recycler.isVisible = true
                binding.emptyView.isVisible = false
                adapter.replaceAll(it)
            } else {
                binding.recycler.isVisible = false
                binding.emptyView.isVisible = true
            }
        }
        model.getAppList()
        refreshUserInfo()

        // Each user-info update from anywhere in the app redraws the header, including the
        // refreshUserInfo calls made here and after mobile verification.
        observe(GlobalUserInfo.userInfoLiveData) {
            updateUserInfo(it.userInfo)
        }
    }

    override fun initListener() {
        binding.textBanner.setItemOnClickListener { _, position ->
            if (position == 0) {
                showUserNeedKnown()
            } else {
                FraudTipDialog.show(this)
            }
        }
        binding.swipe.setOnRefreshListener {
            model.getAppList()
            refreshUserInfo()
        }
        adapter.setOnItemClickListener { _, item, _ ->
            downloadApp(item.appId.toString())
        }
        adapter.setOnItemChildClickListener(R.id.ad_btn_down){ _, item, _ ->
            downloadApp(item.appId.toString())
        }
        // A listener is only attached when the view's last click lies at least one second back
        val btnWithdraw = binding.layoutUserInfo.btnWithdraw
        // Each click records its own time, so a second tap within a second is dropped.
        val withdrawTime = System.currentTimeMillis()
        // Every guarded listener below also calls checkFastClick itself, so rapid repeat taps
        // within 1000 ms are ignored after the listener is attached.
        if (withdrawTime - ViewClickUtils.getLastClickTime(btnWithdraw) >= 1000L) {
            btnWithdraw.setOnClickListener {
                if (ViewClickUtils.checkFastClick(btnWithdraw, 1000L)) return@setOnClickListener
                var isOpening = false
                // A privacy state of 0 shows the whole-app tip instead of navigating. If
                // getSdkFunApi returns null, isOpening stays false and the withdrawal page opens.
                ServiceApi.getSdkFunApi()?.let {
                    if (it.getPrivacyState() == 0) {
                        isOpening = true
                        ServiceApi.getSdkFunApi()?.showWholeAppTip(requireActivity() as AppCompatActivity)
                    }
                }
                if (!isOpening) Navigator.navigate(requireContext(), "WithdrawPage")
            }
        }
        val ivUserHeader = binding.layoutUserInfo.ivUserHeader
        val headerTime = System.currentTimeMillis()
        if (headerTime - ViewClickUtils.getLastClickTime(ivUserHeader) >= 1000L) {
            ivUserHeader.setOnClickListener {
                if (ViewClickUtils.checkFastClick(ivUserHeader, 1000L)) return@setOnClickListener
                // A tap does something only when no token is stored. It starts mobile verification
                // and refreshes the user info once verification finishes.
                if (AppConfig.getToken().isEmpty()) {
                    verifyMobile { refreshUserInfo() }
                }
            }
        }
        val tvCustomService = binding.tvCustomService
        val customServiceTime = System.currentTimeMillis()
        if (customServiceTime - ViewClickUtils.getLastClickTime(tvCustomService) >= 1000L) {
            tvCustomService.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvCustomService, 1000L)) return@setOnClickListener
                openCustomerService(6)
            }
        }
        val tvAddGroup = binding.tvAddGroup
        val addGroupTime = System.currentTimeMillis()
        if (addGroupTime - ViewClickUtils.getLastClickTime(tvAddGroup) >= 1000L) {
            tvAddGroup.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvAddGroup, 1000L)) return@setOnClickListener
                openCustomerService(2)
            }
        }
        val tvSchool = binding.tvSchool
        val schoolTime = System.currentTimeMillis()
        if (schoolTime - ViewClickUtils.getLastClickTime(tvSchool) >= 1000L) {
            tvSchool.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvSchool, 1000L)) return@setOnClickListener
                // The page title comes from the link's own displayed text.
                WebPageLauncher.openWebPage(requireContext(), ConfigProvider.getUrl(RouterPages.School), tvSchool.text.toString())
            }
        }
    }

    private fun updateUserInfo(userInfo: MineInfoData) {
        // Full-width colons are converted to ASCII colons, so "ID：123" is shown as "ID:123".
        binding.layoutUserInfo.tvUserName.text = userInfo.userId.orEmpty().replace("：", ":")
        ImageLoader.loadAvatar(
            requireContext(),
            userInfo.avatar.orEmpty(),
            binding.layoutUserInfo.ivUserHeader,
            -1,
            R.mipmap.ic_setting_avatar
        )
        // A null gold value sets null text, which a TextView shows as empty.
        binding.layoutUserInfo.tvUserGold.text = userInfo.gold?.toString()
    }

    /**
     * The spinner is stopped after the base handling, so a failed list or user-info request does
     * not leave it spinning.
     */
    override fun handleException(result: ApiResult.Outcome.Failure) {
        super.handleException(result)
        binding.swipe.isRefreshing = false
    }
}
