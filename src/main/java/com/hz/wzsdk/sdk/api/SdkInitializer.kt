/*
 * Performs one-time SDK startup: it restores privacyState from SP, wires the ad callback, strategy
 * and controller through AdManager, registers an SDKFunApiImpl with ServiceApi and posts the
 * notification. The initialized flag is set only after every step, so an exception partway through
 * leaves later calls free to run init again.
 */
package com.hz.wzsdk.sdk.api

import android.app.Application
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyDialog

/**
 * SdkInitializer 负责 SDK 的初始化工作。
 */
internal object SdkInitializer {

    // 隐私防护状态：0=未同意，1=已同意
    const val PRIVACY_NOT_AGREED = 0
    const val PRIVACY_AGREED = 1

    // 隐私防护状态
    var privacyState: Int = PRIVACY_NOT_AGREED

    private var initialized = false

    /**
     * 初始化 SDK：同步隐私状态、注册广告回调、注册 FunApi，发出常驻通知。
     */
    fun init(application: Application) {
        if (initialized) {
            return
        }

        // 从 SP 读取用户是否已同意隐私协议
        privacyState = if (SPUtils.getBoolean(PrivacyDialog.AGREE_PRIVACY_TAG)) {
            PRIVACY_AGREED
        } else {
            PRIVACY_NOT_AGREED
        }

        // 注册广告回调
        AdManager.setAdCallback(SdkAdCallback())

        // 注册广告策略
        AdManager.setAdStrategy(AdStrategy())

        // 初始化广告引擎
        AdManager.getAdController()?.init(application)

        // 注册端内功能 API 实现
        ServiceApi.setSdkFunApi(SDKFunApiImpl())
        // Runs after setSdkFunApi so the lookup can reach the instance registered just above.
        ServiceApi.getSdkFunApi()?.initCsjUserManager()

        // 常驻通知栏（基本功能模式下不发）
        NotificationHelper.buildNotification(application)
        if (NotificationHelper.notification != null) NotificationHelper.postNotification()

        initialized = true
    }
}
