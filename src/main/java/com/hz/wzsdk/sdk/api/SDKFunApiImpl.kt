/*
 * Implements SDKFunApi, mostly by forwarding to login, app-launch, window, update-page and
 * CsjUserManager helpers. The stateful path is the whole-app tip: showWholeAppTip moves to the UI
 * thread, the cached wholeEnterDialog stops a duplicate while one is visible, and accepting the
 * dialog sets SdkInitializer.privacyState, writes the SP agreement flags, then opens the
 * permission dialog.
 */
package com.hz.wzsdk.sdk.api

import android.content.Context
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.userlogin.mobile.mobileLogin
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.architecture.extension.putPairs
import com.hz.wzsdk.implarchitecture.api.SDKFunApi
import com.hz.wzsdk.implarchitecture.download.app.openApp
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.implarchitecture.util.ActivityHelper
import com.hz.wzsdk.implarchitecture.util.ActivityResult
import com.hz.wzsdk.sdk.api.module.splash.invalid.update.ProductUpdateActivity
import com.hz.wzsdk.sdk.api.module.splash.permission.showSplashPermissionDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.SimplePrivacyDialog
import com.hz.wzsdk.sdk.api.module.window.showSplashWindow
import com.hz.wzsdk.sdk.api.module.window.showUpdateWindow
import com.hz.wzsdk.sdk.api.ui.WholeEnterDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.CsjUserManager
import com.hz.wzsdk.sdk.api.ui.showWholeEnterDialog

/**
 * SDKFunApiImpl SDKFunApi 接口的具体实现类。
 */
class SDKFunApiImpl : SDKFunApi {

    /**
     * Passes false to mobileLogin, with refreshUserInfo on the activity as its lambda.
     */
    override fun login(activity: AppCompatActivity) = mobileLogin(activity, false) { activity.refreshUserInfo() }

    /**
     * An empty token gives 0, and any other token gives 1.
     */
    override fun getLoginStatus(): Int = if (AppConfig.getToken().isEmpty()) 0 else 1

    // 缓存全局提示弹窗，避免重复创建
    private var wholeEnterDialog: WholeEnterDialog? = null

    /**
     * Holds 0 or 1, loaded from SP at init or set when the whole-app tip is accepted.
     */
    override fun getPrivacyState(): Int = SdkInitializer.privacyState

    override fun showPrivacyDialog(activity: AppCompatActivity) {
        com.hz.wzsdk.sdk.api.ui.dialog.showPrivacyDialog(activity)
    }

    // 按 appId 启动应用
    override fun launchApp(
        activity: AppCompatActivity,
        appId: String
    ) {
        activity.openApp(appId)
    }

    // 全局提示：符合条件时在主线程弹出 wholeEnterDialog
    override fun showWholeAppTip(activity: AppCompatActivity) {
        // Once privacy is agreed nothing is shown, so only users who have not accepted see the
        // tip.
        if (SdkInitializer.privacyState == SdkInitializer.PRIVACY_AGREED) return
        activity.runOnUiThread { showWholeAppTipDialog(activity) }
    }

    // 启动产物更新页，结果通过 ActivityHelper 回调。
    override fun openProductUpdate(
        launcher: ActivityHelper,
        context: Context,
        pairs: Array<out Pair<String, Any?>>,
        callback: (ActivityResult) -> Unit
    ) {
        val intent = Intent(context, ProductUpdateActivity::class.java)
        // With no pairs the intent carries no extras; otherwise putPairs fills a fresh Bundle that
        // becomes its extras.
        if (pairs.isNotEmpty()) {
            val bundle = Bundle()
            intent.putExtras(putPairs(bundle, *pairs))
        }
        launcher.launch(intent, callback)
    }

    override fun showUpdateWindow(activity: AppCompatActivity, triggerType: Int, positionCode: Int) {
        if (triggerType <= 0) {
            activity.showUpdateWindow(positionCode = positionCode)
        } else {
            activity.showUpdateWindow(positionCode = positionCode)
        }
    }

    // --- 穿山甲端内用户管理 ---

    /**
     * 初始化穿山甲用户管理。
     */
    override fun initCsjUserManager() {
        CsjUserManager.initialize()
    }

    /**
     * 穿山甲自定义登录接口。
     *
     * @param sign 开发者后台生成的签名
     */
    override fun setCsjSign(sign: String) {
        CsjUserManager.login(sign)
    }

    /**
     * 判断穿山甲 SDK 是否就绪。
     *
     * @return true 表示穿山甲已就绪；false 表示尚未就绪
     */
    override fun isCsjReady(): Boolean {
        // Readiness is whatever CsjUserManager last stored in csjLogin.
        return CsjUserManager.csjLogin.get()
    }

    /**
     * 显示闪屏广告弹窗。
     *
     * @param activity 宿主 Activity
     */
    override fun showSplashWindow(activity: AppCompatActivity, entryType: Int, positionCode: Int) {
        if (entryType <= 0) {
            activity.showSplashWindow(positionCode = positionCode)
        } else {
            activity.showSplashWindow(positionCode = positionCode)
        }
    }

    // --- 内部方法 ---

    private fun showWholeAppTipDialog(activity: AppCompatActivity) {
        try {
            // Skips creation while the cached dialog is visible; a dismissed one is replaced.
            if (wholeEnterDialog != null && wholeEnterDialog?.isVisible == true) return
            wholeEnterDialog = activity.showWholeEnterDialog {
                // Setting agreed in memory makes later showWholeAppTip calls return early.
                SdkInitializer.privacyState = SdkInitializer.PRIVACY_AGREED
                // Clears the simple-dialog flag and sets the PrivacyDialog flag, which is the key
                // SdkInitializer.init reads to restore privacyState on the next init.
                SPUtils.putAll(SimplePrivacyDialog.AGREE_PRIVACY_TAG to false)
                SPUtils.putAll(PrivacyDialog.AGREE_PRIVACY_TAG to true)
                // 隐私协议同意后，弹出权限申请弹窗
                showSplashPermissionDialog(activity) {
                    // Reports the default privacy-agreed status, the only value sent from here,
                    // when the permission dialog's lambda runs.
                    PrivacyAgreedCallback.onPermissionResult(
                        PrivacyAgreedCallback.PermissionStatus.PRIVACY_AGREED_PERMISSION_DEFAULT
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed; if showWholeEnterDialog throws, wholeEnterDialog keeps
            // its old value.
            e.printStackTrace()
        }
    }
}
