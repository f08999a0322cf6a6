/*
 * Gates app startup behind login and permission checks. Flags from the cached DynamicConfig decide
 * each step, and every step moves on to the next through a callback. Login goes from an optional
 * mobile login to the WeChat check. Permissions go from storage to location, with a device-info
 * report at the end. A shared launchCount makes reportLaunch show a one-time tip.
 */
package com.hz.wzsdk.sdk.api.module.whole

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.config.HostConstant
import com.hz.wzsdk.implarchitecture.permission.PermissionEnum
import com.hz.wzsdk.implarchitecture.permission.requestPermissions
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoStore
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.sdk.api.module.report.ReportViewModel
import com.hz.wzsdk.sdk.api.module.splash.permission.showPermissionUseDescDialog
import com.hz.wzsdk.userlogin.mobile.mobileLogin
import com.hz.wzsdk.userlogin.wechat.wechatLogin

/**
 * description ：全局管理类
 */
object WholeAppManager {

    @JvmField
    var launchCount: Int = 0

    val wholeAppState: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }

    /**
     * Runs the login chain and calls checkFinish once it completes, whether or not any login
     * screen was shown.
     */
    fun checkForceLogin(activity: AppCompatActivity, checkFinish: () -> Unit) {
        val dynamicConfig = DynamicConfig.getCache()
        val appInfo = dynamicConfig?.appIn

        //显示手机登录
        val showMobileLogin = appInfo?.ismobileopen == 1
        // Mobile login is offered only when the config enables it and no WeChat app id is set, so
        // with both set this branch is skipped.
        if (showMobileLogin && HostConstant.wxAppId.isEmpty()) {
            mobileLogin(activity, false) {
                checkWechatEnforce(activity, checkFinish)
            }
        } else {
            checkWechatEnforce(activity, checkFinish)
        }
    }

    /**
     * A missing config counts as WeChat enabled, so the WeChat check then depends only on wxAppId
     * and the stored bind flag.
     */
    private fun checkWechatEnforce(activity: AppCompatActivity, function: () -> Unit) {
        val dynamicConfig = DynamicConfig.getCache()
        val appInfo = dynamicConfig?.appIn
        // 无配置时按开启处理
        val showWechatLogin = appInfo == null || appInfo.isweixinopen == 1
        val forceLogin = HostConstant.wxAppId.isNotEmpty()
        if (showWechatLogin && forceLogin) {
            val hasLogin =
                UserInfoStore.wxBind == 1
            // For example, with wxAppId set and wxBind 0, the WeChat login runs and calls function
            // from its callback; the return stops function from running a second time.
            if (!hasLogin) {
                wechatLogin(activity, false) {
                    function()
                }
                return
            }
        }
        function()
    }

    /**
     * forceLocation defaults to 0 when the config or its base section is absent, which skips the
     * request and goes straight to reporting.
     */
    private fun checkLocationPermission(activity: AppCompatActivity, function: () -> Unit) {
        val viewModel: ReportViewModel by activity.appViewModels()
        val forceLocation = DynamicConfig.getCache()?.base?.forceLocation ?: 0
        DebugLogger.log("ForcePermissionObserver-------------forceLocation: $forceLocation")
        if (forceLocation == 1) {//为1则需要授权
            // The description dialog stays open while the system request runs, and each branch of
            // the callback dismisses it.
            val dialog = showPermissionUseDescDialog(
                activity,
                "访问地址位置信息权限说明",
                "用于向您推荐附近可能感兴趣的赚钱应用或广告、服务或者用户等相关信息；用以提升获得的收益。"
            )
            requestPermissions(
                activity, arrayOf(PermissionEnum.ACCESS_FINE_LOCATION.permission,
                PermissionEnum.ACCESS_COARSE_LOCATION.permission),
                isExplanation = true,
                callback = {
                    val locationManager: LocationManager =
                        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // 判断是否有网络定位或GPS定位开启
                    val isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val isNetworkProvider =
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    DebugLogger.log("ForcePermissionObserver-------------isNetworkProvider: $isNetworkProvider-----isGpsOpen：$isGpsOpen")
                    if (!(isGpsOpen || isNetworkProvider)) {// 系统开关未打开
                        dialog.dismissAllowingStateLoss()
                        // If neither GPS nor network location is on, the settings screen opens and
                        // the callback passed here re-runs this whole check, dialog included.
                        activity.launchIntent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) {
                            checkLocationPermission(activity, function)
                        }
                    } else {// 系统开关打开
                        dialog.dismissAllowingStateLoss()
                        // The device info report runs before function in both paths, so it always
                        // comes before the next step.
                        viewModel.reportDeviceInfo(activity)
                        function()
                    }
                }
            )
        } else {
            viewModel.reportDeviceInfo(activity)
            function()
        }
    }

    /**
     * Always finishes through checkLocationPermission, so storage comes first and location second.
     */
    fun checkFilePermission(activity: AppCompatActivity, finishBlock: () -> Unit) {
        try {
            val forceFile = DynamicConfig.getCache()?.base?.forceFile ?: 0
            DebugLogger.log("ForcePermissionObserver-------------forceFile: $forceFile")
            if (forceFile == 1) {//为1则需要授权
                requestPermissions(
                    activity, arrayOf(PermissionEnum.READ_EXTERNAL_STORAGE.permission,
                    PermissionEnum.WRITE_EXTERNAL_STORAGE.permission),
                    isExplanation = true,
                    callback = {
                        checkLocationPermission(activity, finishBlock)
                    },
                )
            } else {
                checkLocationPermission(activity, finishBlock)
            }
        } catch (e: Exception) {
            // Catches only what is thrown while this call runs; such a failure skips the chain and
            // calls finishBlock directly.
            finishBlock()
        }
    }

    fun reportLaunch(activity: AppCompatActivity) {
        launchCount++
        if (launchCount == 5) {
            // Because the test is equality, the tip shows only on the fifth call, and nothing
            // shows if getSdkFunApi returns null.
            ServiceApi.getSdkFunApi()?.showWholeAppTip(activity)
        }
    }
}
