/*
 * Debounces clicks using a single record of the last accepted click, shared by all views.
 */
package com.hz.lib.xutil.common

import android.view.View

object ClickUtils {

    /** 默认点击间隔（毫秒） */
    private const val DEFAULT_INTERVAL_MILLIS = 1000L

    private var lastClickTime = 0L

    private var lastClickViewId = View.NO_ID

    /**
     * 同一 id 的控件在间隔内再次点击即为快速点击（返回 true，不记录）；否则记下本次点击并返回 false。
     */
    @JvmStatic
    fun isFastDoubleClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val interval = now - lastClickTime
        // A fast click is not recorded: view A at 0 ms, again at 400 ms gives true, and a third
        // click at 1100 ms is measured from 0 and gives false.
        if (interval in 1 until DEFAULT_INTERVAL_MILLIS && view.id == lastClickViewId) return true
        lastClickTime = now
        lastClickViewId = view.id
        return false
    }
}
