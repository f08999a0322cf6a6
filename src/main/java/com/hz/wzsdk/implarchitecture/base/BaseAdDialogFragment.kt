/*
 * Extends the simple dialog base with a countdown, an optional ad preload and a close button.
 * onViewCreated runs the subclass initView, starts a countdown coroutine tied to the view's
 * lifecycle, and then asks the ad controller to preload the centre-dialog ad when a listener was
 * set beforehand. onStart adds the close button once to the dialog's decor view, and both that
 * button and the cancel path report to closeListener.
 */
package com.hz.wzsdk.implarchitecture.base

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 带广告的弹窗基类：View 创建后调用 [initView]；[showCountDownTime] 或设了 setCountdownListener 时从
 * [COUNT_DOWN_SECONDS] 秒倒计时，每秒把剩余秒数交给该回调（最后为 0）；设置了广告回调时加载弹窗信息流广告，
 * 广告就绪后由子类展示。
 */
abstract class BaseAdDialogFragment<VM : ViewModel> : BaseSimpleDialogFragment() {

    abstract val model: VM

    private var countdownListener: ((Long) -> Unit)? = null
    private var adListener: AdCallbacks.AdListener2? = null
    /**
     * Defaults to a no-op, so the close paths can call it unconditionally.
     */
    private var closeListener: (DialogFragment) -> Unit = {}

    open fun initView() {}

    open fun showCountDownTime(): Boolean = true

    open fun hasAd(): Boolean = true

    /** 是否在弹窗右上角显示关闭按钮（点击关闭弹窗） */
    open fun hasClose(): Boolean = true

    fun setCountdownListener(block: (Long) -> Unit) {
        countdownListener = block
    }

    fun setAdListener(callback: AdCallbacks.AdListener2) {
        adListener = callback
    }

    fun setCloseListener(block: (DialogFragment) -> Unit) {
        closeListener = block
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // showCountDownTime() is true by default, so the loop runs even without a listener, and
        // each tick then invokes nothing.
        if (showCountDownTime() || countdownListener != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // With 3 seconds, the listener gets 3, 2 and 1 one second apart, then 0 at the 3 s
                // mark. The listener is read on every tick, so one set later still gets the
                // remaining values, and destroying the view cancels the loop.
                for (remaining in COUNT_DOWN_SECONDS downTo 1L) {
                    countdownListener?.invoke(remaining)
                    delay(1000L)
                }
                countdownListener?.invoke(0L)
            }
        }
        // Copied into a local so the null check holds for the call below; a listener set after the
        // view is created is not used for preloading.
        val listener = adListener
        if (hasAd() && listener != null) {
            // With no controller registered, nothing is loaded.
            AdManager.getAdController()?.preloadAd(activity, null, AdPlaceEnum.DialogCenter.key, listener)
        }
    }

    override fun onStart() {
        super.onStart()
        // super.onStart has already applied the transparent background and the size; if the decor
        // view is not a FrameLayout, no button is added.
        val decor = dialog?.window?.decorView as? FrameLayout ?: return
        // onStart runs each time the dialog becomes visible, so the tag lookup keeps a single
        // close button.
        if (!hasClose() || decor.findViewWithTag<View>(CLOSE_TAG) != null) return
        decor.addView(TextView(requireContext()).apply {
            tag = CLOSE_TAG
            text = "×"
            textSize = 22f
            setTextColor(Color.WHITE)
            // These padding values are pixels, not dp.
            setPadding(24, 0, 24, 0)
            setOnClickListener {
                closeListener(this@BaseAdDialogFragment)
                dismissAllowingStateLoss()
            }
        }, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** 返回键等取消弹窗与点关闭按钮一样回调 closeListener；按钮点击后的关闭不回调 */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeListener(this)
    }

    companion object {
        const val COUNT_DOWN_SECONDS = 3L
        private const val CLOSE_TAG = "dialog_close"
    }
}
