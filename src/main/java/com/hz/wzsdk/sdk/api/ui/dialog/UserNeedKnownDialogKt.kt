/*
 * Extension functions that show UserNeedKnownDialog from an activity or a fragment and pass it the
 * caller's close callback. After calling show, they record the showing twice: a per-day flag
 * through TodaySpUtils and the current timestamp through SPUtils.
 */
@file:JvmName("UserNeedKnownDialogKt")

package com.hz.wzsdk.sdk.api.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.wzsdk.implarchitecture.sp.SPUtils

/**
 * 展示用户须知弹窗
 * @param closeListener 关闭监听
 */
fun AppCompatActivity.showUserNeedKnown(closeListener: () -> Unit = {}) {
    UserNeedKnownDialog().run {
        setClickListener(closeListener)
        show(supportFragmentManager)
    }
    //记录用户须知弹窗展示
    TodaySpUtils.putBoolean("has_show_user_known", true)
    SPUtils.put(
        "show_user_known_time" to System.currentTimeMillis()
    )
}

fun Fragment.showUserNeedKnown(closeListener: () -> Unit = {}) {
    UserNeedKnownDialog().run {
        setClickListener(closeListener)
        // Inside run, plain this is the dialog, so the qualified this is needed to reach the
        // receiving Fragment's childFragmentManager.
        show(this@showUserNeedKnown.childFragmentManager)
    }
    //记录用户须知弹窗展示
    TodaySpUtils.putBoolean("has_show_user_known", true)
    SPUtils.put(
        "show_user_known_time" to System.currentTimeMillis()
    )
}
