/*
 * Makes the shared FloatWindow base a draggable red-packet view inflated from window_float_red.
 * show and release delegate to the base's showOrRestore and remove.
 */
package com.hz.wzsdk.sdk.api.module.window.red

import android.app.Activity
import com.hz.wzsdk.implarchitecture.base.window.FloatWindow
import com.hz.wzsdk.sdk.R

/**
 * 页面上的悬浮红包，随页面显示（show）与释放（release）。
 */
class FloatRedWindowView(ctx: Activity) : FloatWindow(ctx) {

    override fun getLayoutId(): Int = R.layout.window_float_red

    override fun initView() {
        setDraggable(true)
    }

    fun show() = showOrRestore()

    fun release() = remove()
}
