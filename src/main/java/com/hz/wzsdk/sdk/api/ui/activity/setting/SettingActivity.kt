/*
 * Builds the account settings screen: bound phone, WeChat name, device and member ids, app
 * version, and rows for the documents, version check, phone unbinding and account removal. User
 * data flows one way: actions call refreshUserInfo, GlobalUserInfo.userInfoLiveData emits, and the
 * observer in initData redraws the rows through updateUserInfo. Every clickable row follows the
 * same pattern: a one-second gate when the listener is set up, then a checkFastClick guard on each
 * tap. Read state for the five document rows lives in SPUtils under keys that initView reads and
 * the click handlers write, so both sides must use the same strings.
 */
package com.hz.wzsdk.sdk.api.ui.activity.setting

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.chenenyu.router.annotation.Route
import com.hz.lib.xutil.app.AppUtils
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseActivity
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.router.RouterPages
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoStore
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.widget.showConfirmDialog
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.module.update.UpdateResult
import com.hz.wzsdk.sdk.api.module.update.checkVersion
import com.hz.wzsdk.sdk.api.module.window.setupWindow
import com.hz.wzsdk.sdk.api.ui.activity.unregister.UnregisterActivity
import com.hz.wzsdk.sdk.api.ui.dialog.showUserNeedKnown
import com.hz.wzsdk.sdk.databinding.ActivitySettingBinding
import com.hz.wzsdk.userlogin.LoginResult
import com.hz.wzsdk.userlogin.mobile.change.changeMobile
import com.hz.wzsdk.userlogin.mobile.verifyMobile
import com.hz.wzsdk.userlogin.wechat.unbind.unbindWechat
import com.hz.wzsdk.userlogin.wechat.verifyWechat
import network.ApiResult
import web.ConfigProvider
import web.WebPageLauncher

@Route("settingPage")
class SettingActivity : BaseActivity<SettingViewModel>() {
    /**
     * Must name the layout that ActivitySettingBinding was generated from, because
     * ActivitySettingBinding::bind attaches to an already inflated view.
     */
    override val layoutId = R.layout.activity_setting
    val binding: ActivitySettingBinding by ViewBindingDelegate(this, ActivitySettingBinding::bind)
    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and kept across
     * configuration changes; initData observes its logoutState.
     */
    override val model: SettingViewModel by viewModels()

    /**
     * Requests two ad placements into separate containers: the PageBottom key goes into
     * settingInfoContainer and the ScreenBottom key into settingAdContainer. Both calls are
     * skipped when getAdController() returns null.
     */
    private fun loadAd() {
        AdManager.getAdController()?.showInterstitial(
            this, binding.settingInfoContainer, AdPlaceEnum.PageBottom.key, null
        )
        AdManager.getAdController()?.showSplashAd(this, binding.settingAdContainer, AdPlaceEnum.ScreenBottom.key, null)
    }

    /**
     * Redraws every account row from one MineInfoData snapshot. Only the userInfoLiveData observer
     * calls it, so any change to what the screen shows belongs here.
     */
    private fun updateUserInfo(userInfo: MineInfoData) {
        binding.ctvPhone.text = userInfo.mobile
        // wxBind must be exactly 1 to show the WeChat user name; 0, 2 or any other value falls
        // back to the unbound label.
        binding.ctvVx.text = when (userInfo.wxBind) {
            1 -> userInfo.userName
            else -> "未绑定"
        }
        binding.ctvDevid.text = userInfo.devId
        binding.ctvUserid.text = userInfo.memberId ?: ""
        // The same button serves as both login and unbind. A non-empty mobile gives the unbind
        // label, and a null or empty one gives the login label, matching the branch the btnLogout
        // listener takes.
        binding.btnLogout.text = when {
            !userInfo.mobile.isNullOrEmpty() -> "解除绑定"
            else -> "马上登录"
        }

        // A missing config, base section or showlogout field all resolve to 0. Example: a
        // non-empty mobile with showlogout 1 shows the unregister button; showlogout 0, or an
        // empty mobile, hides it.
        val showlogout = DynamicConfig.getConfig()?.base?.showlogout ?: 0
        binding.btnUnregister.isVisible = !userInfo.mobile.isNullOrEmpty() && showlogout != 0
    }

    /**
     * Starts a user info fetch, then subscribes to the shared user info and to the view model's
     * logout result, and checks for a newer version to drive the badge icon.
     */
    override fun initData() {
        binding.tvVersionNum.setContentText(AppUtils.getAppVersionName())
        refreshUserInfo()
        observe(GlobalUserInfo.userInfoLiveData) { state ->
            updateUserInfo(state.userInfo)
        }
        // Reacts to each logoutState emission that follows model.logout() in the unbind flow. The
        // emitted value is ignored; only the toast and a fresh user info fetch follow.
        observe(model.logoutState) {
            ToastUtils.toast("解除绑定成功")
            refreshUserInfo()
        }
        // The badge becomes INVISIBLE rather than GONE when up to date, so it keeps its space in
        // the row; an Other result leaves the badge unchanged.
        checkVersion(this, false) {
            when (it) {
                is UpdateResult.Latest -> {
                    binding.ivNewIcon.visibility = View.INVISIBLE
                }

                is UpdateResult.Available -> {
                    binding.ivNewIcon.visibility = View.VISIBLE
                }

                is UpdateResult.Other -> {

                }
            }
        }
    }

    override fun initListener() {
        binding.toolBar.setOnBackClickListener {
            finish()
        }
        // A listener is only attached when the view's last recorded click is at least one second old
        val rlPhone = binding.rlPhone
        // Example: if rlPhone last recorded a click at 5000 ms and setup runs at 5600 ms, the
        // difference of 600 is below 1000, so the row gets no listener at all. The same check
        // repeats for every row below.
        val phoneClickTime = System.currentTimeMillis()
        if (phoneClickTime - ViewClickUtils.getLastClickTime(rlPhone) >= 1000L) {
            rlPhone.setOnClickListener {
                // Each tap is dropped when checkFastClick(rlPhone, 1000L) returns true; every
                // listener below uses the same guard.
                if (ViewClickUtils.checkFastClick(rlPhone, 1000L)) return@setOnClickListener
                // Changing the number is offered only when a mobile is already stored; with an
                // empty mobile the tap does nothing. Only a TokenState result refreshes the user
                // info.
                if (UserInfoStore.mobile.isNotEmpty() == true) {
                    changeMobile(this) { loginResult ->
                        when (loginResult) {
                            is LoginResult.TokenState -> {
                                refreshUserInfo()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
        val rlWechat = binding.rlWechat
        val wechatClickTime = System.currentTimeMillis()
        if (wechatClickTime - ViewClickUtils.getLastClickTime(rlWechat) >= 1000L) {
            rlWechat.setOnClickListener {
                if (ViewClickUtils.checkFastClick(rlWechat, 1000L)) return@setOnClickListener
                // Branches on the stored bind flag. A value of 1 runs the unbind flow; any other
                // value runs a bind flow that first requires a phone login when no mobile is
                // stored.
                when (UserInfoStore.wxBind) {
                    1 -> unbindWechat(this) {
                        when (it) {
                            is LoginResult.TokenState -> {
                                ToastUtils.toast("解除绑定成功")
                                refreshUserInfo()
                            }

                            is LoginResult.Failure -> {
                                ToastUtils.toast(it.errorMsg ?: "操作失败")
                            }

                            else -> {

                            }
                        }
                    }

                    else -> {
                        if (UserInfoStore.mobile.isEmpty() == true) {
                            // Phone verification comes first here. Only after it yields TokenState
                            // does verifyWechat run, with false as its second argument, and only
                            // that nested call's TokenState result is acted on.
                            verifyMobile(this) {
                                when (it) {
                                    is LoginResult.TokenState -> {
                                        verifyWechat(this, false) { loginResult ->
                                            when (loginResult) {
                                                is LoginResult.TokenState -> {
                                                    ToastUtils.toast("登录成功")
                                                    refreshUserInfo()
                                                }

                                                else -> {}
                                            }
                                        }
                                    }

                                    is LoginResult.Failure -> {
                                        ToastUtils.toast(it.errorMsg ?: "操作失败")
                                    }

                                    else -> {}
                                }
                            }
                        } else {
                            // A phone is already stored, so verifyWechat runs directly with its
                            // default arguments, and both success and failure are reported.
                            verifyWechat(this) {
                                when (it) {
                                    is LoginResult.TokenState -> {
                                        ToastUtils.toast("登录成功")
                                        refreshUserInfo()
                                    }

                                    is LoginResult.Failure -> {
                                        ToastUtils.toast(it.errorMsg ?: "操作失败")
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }
        val rlAgreement = binding.rlAgreement
        val agreementClickTime = System.currentTimeMillis()
        if (agreementClickTime - ViewClickUtils.getLastClickTime(rlAgreement) >= 1000L) {
            rlAgreement.setOnClickListener {
                if (ViewClickUtils.checkFastClick(rlAgreement, 1000L)) return@setOnClickListener
                WebPageLauncher.openWebPage(
                    this, ConfigProvider.getUrl(RouterPages.UserAgreementRoute), "用户服务协议"
                )
                // Saves the read flag before hiding the red dot; initView reads this same key on
                // the next launch, so the dot stays hidden across restarts. The three document
                // rows below follow the same pattern with their own keys.
                SPUtils.put("has_read_protocol" to true)
                binding.protocolRed.visibility = View.GONE
            }
        }
        val rlPrivacy = binding.rlPrivacy
        val privacyClickTime = System.currentTimeMillis()
        if (privacyClickTime - ViewClickUtils.getLastClickTime(rlPrivacy) >= 1000L) {
            rlPrivacy.setOnClickListener {
                if (ViewClickUtils.checkFastClick(rlPrivacy, 1000L)) return@setOnClickListener
                WebPageLauncher.openWebPage(
                    this, ConfigProvider.getUrl(RouterPages.PrivacyPolicyRoute), "隐私政策"
                )
                SPUtils.put("has_read_policy" to true)
                binding.policyRed.visibility = View.GONE
            }
        }

        val rlInfoFest = binding.rlInfoFest
        val infoFestClickTime = System.currentTimeMillis()
        if (infoFestClickTime - ViewClickUtils.getLastClickTime(rlInfoFest) >= 1000L) {
            rlInfoFest.setOnClickListener {
                if (ViewClickUtils.checkFastClick(rlInfoFest, 1000L)) return@setOnClickListener
                WebPageLauncher.openWebPage(
                    this, ConfigProvider.getUrl(RouterPages.UserInfoListRoute), "个人信息收集清单"
                )
                SPUtils.put("has_read_user_info" to true)
                binding.userInfoRed.visibility = View.GONE
            }
        }

        val rlThirdInfo = binding.rlThirdInfo
        val thirdInfoClickTime = System.currentTimeMillis()
        if (thirdInfoClickTime - ViewClickUtils.getLastClickTime(rlThirdInfo) >= 1000L) {
            rlThirdInfo.setOnClickListener {
                if (ViewClickUtils.checkFastClick(rlThirdInfo, 1000L)) return@setOnClickListener
                WebPageLauncher.openWebPage(
                    this, ConfigProvider.getUrl(RouterPages.ThirdInfoRoute), "第三方信息共享清单"
                )
                SPUtils.put("has_read_third_info" to true)
                binding.thirdInfoRed.visibility = View.GONE
            }
        }

        val rlNeedKnown = binding.rlNeedKnown
        val needKnownClickTime = System.currentTimeMillis()
        if (needKnownClickTime - ViewClickUtils.getLastClickTime(rlNeedKnown) >= 1000L) {
            rlNeedKnown.setOnClickListener {
                if (ViewClickUtils.checkFastClick(rlNeedKnown, 1000L)) return@setOnClickListener
                // Shows the notice dialog instead of a web page, but records the read flag and
                // hides the dot the same way the document rows do.
                showUserNeedKnown()

                SPUtils.put("has_read_user_known" to true)
                binding.userKnownRed.visibility = View.GONE
            }
        }

        val rlVersion = binding.rlVersion
        val versionClickTime = System.currentTimeMillis()
        if (versionClickTime - ViewClickUtils.getLastClickTime(rlVersion) >= 1000L) {
            rlVersion.setOnClickListener {
                if (ViewClickUtils.checkFastClick(rlVersion, 1000L)) return@setOnClickListener
                // Unlike the check in initData, this passes true and adds a toast only for an
                // up-to-date result; other results produce nothing here.
                checkVersion(this, true) {
                    if (it is UpdateResult.Latest) {
                        ToastUtils.toast("已经是最新版本")
                    }
                }
            }
        }
        val btnLogout = binding.btnLogout
        val logoutClickTime = System.currentTimeMillis()
        if (logoutClickTime - ViewClickUtils.getLastClickTime(btnLogout) >= 1000L) {
            btnLogout.setOnClickListener {
                if (ViewClickUtils.checkFastClick(btnLogout, 1000L)) return@setOnClickListener
                // With no stored mobile the button acts as login, and a TokenState result toasts
                // and refreshes.
                if (UserInfoStore.mobile.isEmpty() == true) {
                    verifyMobile(this) {
                        when (it) {
                            is LoginResult.TokenState -> {
                                ToastUtils.toast("登录成功")
                                refreshUserInfo()
                            }

                            else -> {}
                        }
                    }
                } else {
                    // With a mobile stored, unbinding needs two confirmations: this dialog, then
                    // verifyMobile with true as its second argument.
                    showConfirmDialog(
                        context = this@SettingActivity,
                        title = "确认解绑",
                        message = "解除绑定后，当前设备上所有我们平台的产品都将与登录手机号解除绑定",
                        confirmText = "狠心离开",
                        cancelText = "暂不解绑",
                        onConfirm = {
                            verifyMobile(this@SettingActivity, true) {
                                // Only UnbindPhoneSuccess is handled: it toasts the returned
                                // message or a fallback, refreshes user info and calls
                                // model.logout(). The logoutState observer in initData then adds
                                // its own toast and refresh.
                                when (it) {
                                    is LoginResult.Success.UnbindPhoneSuccess -> {
                                        ToastUtils.toast(it.message ?: "成功取消绑定")
                                        refreshUserInfo()
                                        model.logout()
                                    }

                                    else -> {}
                                }
                            }
                        },
                        onCancel = {},
                        onDismiss = {})
                }
            }
        }
        val btnUnregister = binding.btnUnregister
        val unregisterClickTime = System.currentTimeMillis()
        if (unregisterClickTime - ViewClickUtils.getLastClickTime(btnUnregister) >= 1000L) {
            btnUnregister.setOnClickListener {
                if (ViewClickUtils.checkFastClick(btnUnregister, 1000L)) return@setOnClickListener
                // Opened with a plain explicit Intent rather than through the router that reaches
                // this page.
                startActivity(Intent(this, UnregisterActivity::class.java))
            }
        }
    }

    /**
     * Sets the status bar colour, loads ads, applies the window setup, then shows a red dot for
     * each of the five documents whose read flag is still false.
     */
    override fun initView() {
        setStatusColor(R.color.Color_FFFFFF)

        loadAd()
        setupWindow(this)

        // Each flag defaults to false, so on a fresh install all five dots are made visible; a
        // true flag leaves the dot at whatever visibility the layout declares.
        val hasReadProtocol = SPUtils.getBoolean("has_read_protocol", false)
        if (!hasReadProtocol) {
            binding.protocolRed.visibility = View.VISIBLE
        }
        val hasReadPolicy = SPUtils.getBoolean("has_read_policy", false)
        if (!hasReadPolicy) {
            binding.policyRed.visibility = View.VISIBLE
        }

        val hasReadUserInfo = SPUtils.getBoolean("has_read_user_info", false)
        if (!hasReadUserInfo) {
            binding.userInfoRed.visibility = View.VISIBLE
        }

        val hasReadThirdInfo = SPUtils.getBoolean("has_read_third_info", false)
        if (!hasReadThirdInfo) {
            binding.thirdInfoRed.visibility = View.VISIBLE
        }

        val hasReadUserKnown = SPUtils.getBoolean("has_read_user_known", false)
        if (!hasReadUserKnown) {
            binding.userKnownRed.visibility = View.VISIBLE
        }
    }

    /**
     * Failed API outcomes reported to this activity appear only as a toast of the exception
     * message; the screen state is left unchanged.
     */
    override fun handleException(result: ApiResult.Outcome.Failure) {
        ToastUtils.toast(result.exception.message)
    }
}
