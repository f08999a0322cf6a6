/*
 * Builds the home screen's bottom tab bar and ViewPager2 from the tab data that MainViewModel
 * loads, and connects the screen's LiveData signals to SDK, ad and login calls. BaseActivity's
 * onCreate calls initData, which requests the tab data, and then initObserve. Each homeTab
 * emission rebuilds both the pager adapter and the tab row, then selects the first tab. Tab names
 * come from string arrays and are matched against tabPages, so the pager holds only names that
 * have a page, and selectTab maps a tab index to its pager position. Arriving user info triggers a
 * sign request when isCsjReady is false, and the sign that comes back is handed to the SDK through
 * setCsjSign.
 */
package com.hz.wzsdk.business

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.implarchitecture.ad.TimerViewModel
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.base.BaseActivity
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfoViewModel
import com.hz.wzsdk.sdk.api.module.LoginManager
import com.hz.wzsdk.sdk.api.module.home.MainViewModel
import com.hz.wzsdk.sdk.api.module.home.entity.HomeTabData
import com.hz.wzsdk.sdk.api.observer.ForcePermissionObserver
import com.hz.wzsdk.sdk.api.ui.dialog.showContractPromote
import com.hz.wzsdk.sdk.api.ui.fragment.discover.DiscoverFragment
import com.hz.wzsdk.sdk.api.ui.fragment.redgroup.RedGroupFragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.CsjVideoDjFragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.CsjDjxCustomFragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.DjxMustFragment
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.userlogin.mobile.mobileLogin
import com.hz.wzsdk.userlogin.wechat.wechatLogin

/**
 * 首页：底部 Tab（4 个，或服务端开启“必得短剧”时 5 个）切换各 Tab 页；创建时挂上权限流程
 * （ForcePermissionObserver），走完后发每日首次登录红包；基本功能模式下按 TimerViewModel 的定时提示开启全部功能。
 */
class MainActivity : BaseActivity<MainViewModel>() {

    override val layoutId: Int = R.layout.activity_main

    override val model: MainViewModel by viewModels()

    private val viewPager: ViewPager2 by lazy { findViewById(R.id.viewPager) }
    private val bottomTab: LinearLayout by lazy { findViewById(R.id.bottomTab) }

    /** Tab 名称对应的页面，随各 Tab 页加入 */
    private val tabPages: Map<String, () -> Fragment> = mapOf(
        "发现" to { DiscoverFragment() },
        "红包群" to { RedGroupFragment() },
        "推荐" to { CsjVideoDjFragment() },
        "剧场" to { CsjDjxCustomFragment() },
        "必得短剧" to { DjxMustFragment() },
    )

    /**
     * Tab names from the last showTabs call, in bar order; selectTab indexes into it, so it must
     * be filled before any tab view can be clicked.
     */
    private var tabs: List<String> = emptyList()

    private val timerModel: TimerViewModel by appViewModels()

    private val userModel: GlobalUserInfoViewModel by appViewModels()

    /**
     * BaseActivity's onCreate runs first, so the layout, data request and observers are already
     * set up when the permission observer is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 首页创建时走权限流程（走完后先弹一次平台公告）；基本功能模式下改为定时提示开启全部功能
        lifecycle.addObserver(ForcePermissionObserver(this).apply {
            setAuthFinishListener {
                showContractPromote()
                LoginManager.showLoginReward(this@MainActivity)
            }
        })
    }

    override fun initData() {
        model.fetchHomeTab()
    }

    override fun initObserve() {
        observe(model.homeTab) { showTabs(it) }
        observe(timerModel.wholeAppState) { ServiceApi.getSdkFunApi()?.showWholeAppTip(this) }
        // 用户信息到达后用服务端签名登录短剧 SDK
        observe(GlobalUserInfo.userInfoLiveData) {
            // isCsjReady() == false holds only when an API is registered and reports not ready;
            // with no API the comparison is null == false, so no sign is requested. A null
            // memberId is sent as an empty string.
            if (ServiceApi.getSdkFunApi()?.isCsjReady() == false) userModel.getCsjSign(it.userInfo.memberId.orEmpty())
        }
        observe(userModel.signState) { ServiceApi.getSdkFunApi()?.setCsjSign(it) }
        observe(model.coverSplashState) { AdManager.getAdController()?.showSplash(this, false, null, true, null) }
        // Tab 页请求的流程：1 开启全部功能，2 绑定微信，3 手机号登录；登录后刷新用户信息
        observe(model.dialogState) {
            // Values other than 1, 2 and 3 do nothing.
            when (it) {
                1 -> ServiceApi.getSdkFunApi()?.showWholeAppTip(this)
                2 -> wechatLogin(this, true) { refreshUserInfo() }
                3 -> mobileLogin(this, false) { refreshUserInfo() }
            }
        }
        // true paints the bar black, false paints it white.
        observe(model.bottomTabBlack) { bottomTab.setBackgroundColor(ContextCompat.getColor(this, if (it) R.color.black else R.color.white)) }
    }

    private fun showTabs(homeTab: HomeTabData) {
        // showMustTab must equal exactly 1 to pick the five-tab arrays; any other value, including
        // 0, uses the four-tab arrays.
        val five = homeTab.showMustTab == 1
        tabs = resources.getStringArray(if (five) R.array.main_tab_text_5 else R.array.main_tab_text).toList()
        val selected = resources.obtainTypedArray(if (five) R.array.main_tab_icon_select_5 else R.array.main_tab_icon_select)
        val unselected = resources.obtainTypedArray(if (five) R.array.main_tab_icon_unselect_5 else R.array.main_tab_icon_unselect)
        // Names with no entry in tabPages are dropped, so the pager can have fewer pages than the
        // bar has tabs.
        val pages = tabs.mapNotNull { tabPages[it] }
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            // Each call creates a new Fragment; FragmentStateAdapter calls it whenever it needs
            // that page.
            override fun createFragment(position: Int): Fragment = pages[position]()
        }
        // Clearing first keeps a repeated homeTab emission from appending a second row of tabs.
        bottomTab.removeAllViews()
        tabs.forEachIndexed { index, name ->
            bottomTab.addView(TextView(this).apply {
                text = name
                textSize = 11f
                gravity = Gravity.CENTER
                setTextColor(ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(ContextCompat.getColor(context, R.color.Color_FF571A), ContextCompat.getColor(context, R.color.Color_999999)),
                ))
                // The selected and unselected icon ids are stored on the view so selectTab can
                // swap icons after the TypedArrays are recycled below; a missing entry gives 0,
                // which shows no icon.
                tag = selected.getResourceId(index, 0) to unselected.getResourceId(index, 0)
                clickWithTrigger(300L) { selectTab(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        selected.recycle()
        unselected.recycle()
        // Every rebuild starts on the first tab, which also sets its icon and its pager page.
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        // Marking each view selected or not lets the ColorStateList switch its text color, and the
        // matching icon from the stored pair is applied.
        for (i in 0 until bottomTab.childCount) {
            val item = bottomTab.getChildAt(i) as TextView
            @Suppress("UNCHECKED_CAST")
            val icons = item.tag as Pair<Int, Int>
            item.isSelected = i == index
            item.setCompoundDrawablesWithIntrinsicBounds(0, if (i == index) icons.first else icons.second, 0, 0)
        }
        // Converts the bar index into a pager position by counting only names that have pages.
        // Example: with tabs [A, B, C] where B has no page, tapping C (index 2) finds C at 1 in
        // [A, C] and shows page 1; tapping B gives -1 and the pager stays where it is.
        val page = tabs.filter { it in tabPages }.indexOf(tabs[index])
        if (page >= 0) viewPager.setCurrentItem(page, false)
    }
}
