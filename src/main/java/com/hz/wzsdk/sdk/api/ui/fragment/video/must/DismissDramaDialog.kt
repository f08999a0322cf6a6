/*
 * Wraps a dialog as a no-argument function that dismisses it, allowing state loss.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import androidx.fragment.app.DialogFragment

/** 关闭给定的弹窗（允许状态丢失） */
internal class DismissDramaDialog(private val dialog: DialogFragment) : () -> Unit {
    override fun invoke() = dialog.dismissAllowingStateLoss()
}
