/*
 * Declares the calls other modules make into the business module; callers reach the implementation
 * through ServiceApi.getSdkFunApi() and use safe calls because it can be null.
 */
package com.hz.wzsdk.implarchitecture.api

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.implarchitecture.util.ActivityHelper
import com.hz.wzsdk.implarchitecture.util.ActivityResult

/**
 * 业务模块提供给其他模块的功能接口，由业务模块在初始化时注册到 [ServiceApi]。
 */
interface SDKFunApi {

    /** 手机号登录（登录后刷新用户信息） */
    fun login(activity: AppCompatActivity)

    /** 登录状态：0 未登录，1 已登录 */
    fun getLoginStatus(): Int

    /** 隐私协议状态：0 未同意（基本功能模式），1 已同意 */
    fun getPrivacyState(): Int

    fun showPrivacyDialog(activity: AppCompatActivity)

    /** 按 appId 打开推荐应用 */
    fun launchApp(activity: AppCompatActivity, appId: String)

    /** 基本功能模式下提示开启全部功能 */
    fun showWholeAppTip(activity: AppCompatActivity)

    fun openProductUpdate(
        launcher: ActivityHelper,
        context: Context,
        pairs: Array<out Pair<String, Any?>>,
        callback: (ActivityResult) -> Unit
    )

    fun showUpdateWindow(activity: AppCompatActivity, triggerType: Int, positionCode: Int)

    fun initCsjUserManager()

    /**
     * MainActivity passes the sign that GlobalUserInfoViewModel's signState delivers.
     */
    fun setCsjSign(sign: String)

    /**
     * MainActivity requests a new sign only when this returns false.
     */
    fun isCsjReady(): Boolean

    fun showSplashWindow(activity: AppCompatActivity, entryType: Int, positionCode: Int)
}
