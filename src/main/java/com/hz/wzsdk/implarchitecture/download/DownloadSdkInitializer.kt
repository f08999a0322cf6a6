/*
 * Creates the low-importance notification channel that download notifications use, under
 * CHANNEL_ID; creating a channel whose id already exists does not add a second one.
 */
package com.hz.wzsdk.implarchitecture.download

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * 下载组件初始化：建立下载进度通知所用的通知渠道。
 */
object DownloadSdkInitializer {

    const val CHANNEL_ID = "download"

    fun init(application: Application) {
        val manager = application.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW))
    }
}
