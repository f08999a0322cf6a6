/*
 * Only the height changes; together with the inherited MATCH_PARENT width, the dialog window fills
 * both directions.
 */
package com.hz.wzsdk.implarchitecture.base

import android.view.ViewGroup
import androidx.lifecycle.ViewModel

/**
 * 带 ViewModel 的全屏弹窗基类：布局铺满窗口，子类自己在 onViewCreated 里初始化视图
 * （点布局空白处关闭等由子类处理）。
 */
abstract class BaseDialogFragment<VM : ViewModel> : BaseSimpleDialogFragment() {

    abstract val model: VM

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
