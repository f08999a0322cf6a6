/*
 * Runs the startup permission chain of the activity it observes once that activity reaches
 * onCreate. When privacy is not agreed, onCreate only starts the whole-app timer and stops.
 * Otherwise storage is checked, then location, then device info is reported and the finish
 * listener runs. The dynamic config decides whether each permission is requested, and either step
 * is skipped when the config or its flag is absent. When both flags are off, the whole chain and
 * the listener run synchronously inside onCreate.
 */
package com.hz.wzsdk.sdk.api.observer

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.implarchitecture.ad.TimerViewModel
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.permission.PermissionEnum
import com.hz.wzsdk.implarchitecture.permission.requestPermissions
import com.hz.wzsdk.implarchitecture.util.ActivityHelper
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.report.ReportViewModel
import com.hz.wzsdk.sdk.api.module.splash.permission.showPermissionUseDescDialog

class ForcePermissionObserver(val activity: AppCompatActivity) :
    DefaultLifecycleObserver {

    /**
     * The helper and the two view models are tied to the activity passed in, and the view models
     * resolve lazily on first use.
     */
    private val launcher = ActivityHelper(activity)
    private val reportModel: ReportViewModel by activity.appViewModels()
    private val timerModel: TimerViewModel by activity.appViewModels()
    /**
     * Defaults to a no-op, so setAuthFinishListener has to be called before onCreate. Otherwise a
     * chain that finishes synchronously calls the empty lambda.
     */
    private var authFinishListener: () -> Unit = {}
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AdManager.getAdController()?.onStart(activity)
        DebugLogger.log("ForcePermissionObserver-------------onCreate")
        val privacyState: Int = SdkInitializer.privacyState
        if (privacyState == SdkInitializer.PRIVACY_NOT_AGREED) {
            // No permission work and no authFinishListener call happen on this branch.
            timerModel.startWholeAppTimer()
        } else {
            checkFilePermission()
        }
    }

    private fun checkFilePermission() {
        //文件权限
        val dynamicConfigBean = DynamicConfig.getConfig()
        val config = dynamicConfigBean?.base
        //是否强制获取权限    0：不弹窗    1：弹窗
        val forceFile = config?.forceFile ?: 0
        DebugLogger.log("ForcePermissionObserver-------------forceFile: $forceFile")
        if (forceFile == 1) {
            //启动动态权限申请
            requestPermissions(
                activity,
                arrayOf(
                    PermissionEnum.READ_EXTERNAL_STORAGE.permission,
                    PermissionEnum.WRITE_EXTERNAL_STORAGE.permission
                ),
                true,
                callback = { checkLocationPermission() }
            )
        } else {
            checkLocationPermission()
        }
    }

    private fun checkLocationPermission() {
        val dynamicConfigBean = DynamicConfig.getConfig()
        val config = dynamicConfigBean?.base
        //地址位置权限    1:弹窗 0:不弹窗
        val forceLocation = config?.forceLocation ?: 0
        DebugLogger.log("ForcePermissionObserver-------------forceLocation: $forceLocation")
        if (forceLocation == 1) {
            // The dialog is created before the request. It is dismissed once the result is in: a
            // check repeated after the settings page shows its own.
            val permissionUseDescDialog = showPermissionUseDescDialog(
                activity,
                "访问地址位置信息权限说明",
                "用于向您推荐附近可能感兴趣的赚钱应用或广告、服务或者用户等相关信息；用以提升获得的收益。"
            )
            // After the request the callback reads the two provider switches. When both network
            // and GPS are off, it sends the user to the system location settings.
            requestPermissions(activity, arrayOf(PermissionEnum.ACCESS_FINE_LOCATION.permission, PermissionEnum.ACCESS_COARSE_LOCATION.permission), true) {
                val locationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isNetworkProvider =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                val isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                DebugLogger.log("ForcePermissionObserver-------------isNetworkProvider: $isNetworkProvider-----isGpsOpen：$isGpsOpen")
                if (!isGpsOpen && !isNetworkProvider) {
                    permissionUseDescDialog.dismissAllowingStateLoss()
                    //跳转系统定位设置页面
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // On return from settings the whole check runs again and shows a fresh dialog,
                    // so it repeats until a provider is on.
                    launcher.launch(intent) { checkLocationPermission() }
                } else {
                    permissionUseDescDialog.dismissAllowingStateLoss()
                    reportModel.reportDeviceInfo(activity)
                    authFinishListener.invoke()
                }
            }
        } else {
            reportModel.reportDeviceInfo(activity)
            authFinishListener.invoke()
        }
    }

    /**
     * Replaces any listener set earlier; only the last one is called.
     */
    fun setAuthFinishListener(authFinishListener: () -> Unit) {
        this.authFinishListener = authFinishListener
    }
}
