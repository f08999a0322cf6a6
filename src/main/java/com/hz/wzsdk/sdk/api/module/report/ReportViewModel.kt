/*
 * Gathers device and display facts on the caller's thread, then sends them as key-value pairs
 * through ReportRepositoryImpl in a launchIO coroutine.
 */
package com.hz.wzsdk.sdk.api.module.report

import android.app.Activity
import android.os.Build
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.config.AppConfig

/**
 * 上报数据
 */
class ReportViewModel : BaseViewModel() {

    private val repository = ReportRepositoryImpl()

    /**
     * 上报设备信息：品牌、型号、系统版本、屏幕尺寸与网络类型。
     */
    fun reportDeviceInfo(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        // Built before launchIO, so the coroutine captures only these values and not the activity.
        val pairs = arrayOf<Pair<String, Any?>>(
            "brand" to AppConfig.getBrand(),
            "model" to AppConfig.getModel(),
            "manufacturer" to Build.MANUFACTURER,
            "osVersion" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT,
            "screenWidth" to metrics.widthPixels,
            "screenHeight" to metrics.heightPixels,
            "density" to metrics.density,
            "networkType" to AppConfig.getNetworkType(),
        )
        launchIO {
            // The outcome is discarded, so a failed report leaves no trace here.
            fetchPayload { repository.reportDeviceInfo(*pairs) }
        }
    }
}
