/*
 * Takes each dialog's layout, cancel rules and window size from overridable methods, so subclasses
 * change behaviour by overriding those rather than the lifecycle calls.
 */
package com.hz.wzsdk.implarchitecture.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 弹窗基类：加载 layoutId 布局，窗口背景透明，尺寸取 [getWidth] × [getHeight]。
 */
abstract class BaseSimpleDialogFragment : DialogFragment() {

    abstract val layoutId: Int

    open fun cancelable(): Boolean = true

    open fun canceledOnTouchOutside(): Boolean = true

    open fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the view is returned, so the cancel rule is already in place when the dialog
        // shows.
        isCancelable = cancelable()
        return inflater.inflate(layoutId, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is configured here because the dialog exists by onStart, and the size set now
        // overrides the default layout.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(getWidth(), getHeight())
        }
    }

    fun show(manager: FragmentManager) {
        // The tag is the class's simple name, so all instances of one class share a tag.
        show(manager, javaClass.simpleName)
    }
}
