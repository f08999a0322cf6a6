/*
 * Shows a non-cancelable two-button tip dialog and reports which button was pressed, together with
 * how many milliseconds the dialog had been visible. onViewCreated records the show time and
 * routes both buttons through answer, which dismisses the dialog and then invokes the chosen
 * callback method. The callback is read at the moment of each event, so it must be assigned before
 * the dialog is shown; while it is null, presses and dismissals are reported to nobody.
 */
package com.hz.wzsdk.ad.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.hz.wzsdk.ad.R
import com.hz.wzsdk.implarchitecture.base.BaseSimpleDialogFragment

/**
 * 点击奖励的提示弹窗：激励视频满足点击奖励条件时，提示下载安装该软件才可获得奖励。
 * “我知道了”回调 onTipConfirmed，“放弃奖励”回调 onTipCancelled，参数为弹窗展示的毫秒数；须二选一（返回键不关闭），
 * 关闭后回调 onDismiss。
 */
class ClickVideoTipsDialog : BaseSimpleDialogFragment() {

    interface ClickVideoTipCallback {
        fun onTipConfirmed(time: Long)

        fun onTipCancelled(time: Long)

        fun onDismiss()
    }

    override val layoutId = R.layout.dialog_confirm

    var mOnClickVideoTipDialogCallback: ClickVideoTipCallback? = null

    /**
     * Set from the monotonic clock when the view is created, so changes to the wall clock cannot
     * distort the reported duration.
     */
    private var shownAt = 0L

    override fun cancelable() = false

    override fun canceledOnTouchOutside() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shownAt = SystemClock.elapsedRealtime()
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.click_video_tips_title)
        view.findViewById<TextView>(R.id.tv_message).setText(R.string.click_video_tips_message)
        view.findViewById<TextView>(R.id.tv_confirm).apply {
            setText(R.string.click_video_tips_confirm)
            setOnClickListener { answer { onTipConfirmed(it) } }
        }
        view.findViewById<TextView>(R.id.tv_cancel).apply {
            setText(R.string.click_video_tips_cancel)
            setOnClickListener { answer { onTipCancelled(it) } }
        }
    }

    /**
     * Passes the elapsed time to the callback as its receiver, so each button names only its
     * method. For example, shown at 5000 ms and pressed at 8200 ms, the callback receives 3200.
     */
    private fun answer(block: ClickVideoTipCallback.(Long) -> Unit) {
        dismiss()
        mOnClickVideoTipDialogCallback?.block(SystemClock.elapsedRealtime() - shownAt)
    }

    /**
     * Also runs after a button press, because answer calls dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnClickVideoTipDialogCallback?.onDismiss()
    }
}
