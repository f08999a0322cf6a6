/*
 * Shows the user's gold in a draggable floating window: show() formats UserInfoStore.gold into
 * tvIncome with the window_income string, then calls showOrRestore(); release() removes the
 * window.
 */
package com.hz.wzsdk.sdk.api.ui.window

import android.app.Activity
import android.widget.TextView
import com.hz.wzsdk.implarchitecture.base.window.FloatWindow
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoStore
import com.hz.wzsdk.sdk.R

/**
 * 收益悬浮窗：显示当前金币，随页面显示（show）与释放（release）。
 */
class IncomeFloatWindow(ctx: Activity) : FloatWindow(ctx) {

    override fun getLayoutId(): Int = R.layout.window_income_float

    override fun initView() {
        setDraggable(true)
    }

    fun show() {
        rootView.findViewById<TextView>(R.id.tvIncome).text = rootView.context.getString(R.string.window_income, UserInfoStore.gold)
        showOrRestore()
    }

    fun release() = remove()
}
