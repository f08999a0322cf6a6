/*
 * Builds a message dialog with a title from the dialog_confirm layout. showConfirmDialog shows
 * confirm and cancel buttons and adds a dismiss listener. showCustomDialog passes a null cancel
 * text, which hides the cancel button, and adds no dismiss listener. In each button handler the
 * dialog is dismissed before the callback runs.
 */
package com.hz.wzsdk.implarchitecture.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hz.wzsdk.implarchitecture.R

/**
 * 确认弹窗：标题、内容和“取消 / 确认”两个按钮；点任一按钮先关闭弹窗再回调，弹窗关闭（含返回键）时回调 onDismiss。
 */
fun showConfirmDialog(
    context: Context,
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    val dialog = createConfirmDialog(context, title, message, confirmText, cancelText, onConfirm, onCancel)
    // onDismiss runs for every close, including after a button tap, so one tap leads to both the
    // button callback and onDismiss.
    dialog.setOnDismissListener { onDismiss() }
    dialog.show()
}

/**
 * 只有一个确认按钮的提示弹窗。
 */
fun Fragment.showCustomDialog(title: String, content: String, confirmText: String, onConfirm: () -> Unit) {
    createConfirmDialog(requireContext(), title, content, confirmText, null, onConfirm, {}).show()
}

/** cancelText 为 null 时不显示取消按钮。 */
private fun createConfirmDialog(
    context: Context,
    title: String,
    message: String,
    confirmText: String,
    cancelText: String?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
): Dialog = Dialog(context).apply {
    // Must come before setContentView, since a window feature cannot be requested once content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(R.layout.dialog_confirm)
    window?.apply {
        // A transparent window background lets the layout draw its own background, and
        // MATCH_PARENT makes the dialog span the full width.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    findViewById<TextView>(R.id.tv_title).text = title
    findViewById<TextView>(R.id.tv_message).text = message
    findViewById<TextView>(R.id.tv_confirm).apply {
        text = confirmText
        setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
    findViewById<TextView>(R.id.tv_cancel).apply {
        if (cancelText == null) {
            visibility = View.GONE
        } else {
            text = cancelText
            setOnClickListener {
                dismiss()
                onCancel()
            }
        }
    }
}
