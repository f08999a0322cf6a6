/*
 * Builds on PermissionUseDescDialog: one function shows it with a title and text. The other shows
 * the fixed splash permission notice and runs a block when that dialog is destroyed.
 */
package com.hz.wzsdk.sdk.api.module.splash.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 显示权限用途说明弹窗（点击后关闭），返回弹窗以便调用方在申请结束后关闭。
 */
fun showPermissionUseDescDialog(activity: AppCompatActivity, title: String, desc: String): PermissionUseDescDialog =
    PermissionUseDescDialog().apply {
        setContent(title, desc)
        show(activity.supportFragmentManager)
    }

/**
 * 同意隐私协议后的权限说明：说明应用会用到的权限，用户看过并关闭后执行 block（权限在首页按需申请）。
 */
fun showSplashPermissionDialog(activity: AppCompatActivity, block: () -> Unit) {
    val dialog = showPermissionUseDescDialog(
        activity,
        "权限使用说明",
        "为了向您提供短剧播放、金币奖励等服务，我们可能会申请存储与位置权限，用于缓存内容和推荐附近的服务。您可以在系统设置中随时关闭。"
    )
    // Tied to the dialog's destruction, so block runs however the dialog goes away, not only after
    // the user's tap.
    dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            block()
        }
    })
}
