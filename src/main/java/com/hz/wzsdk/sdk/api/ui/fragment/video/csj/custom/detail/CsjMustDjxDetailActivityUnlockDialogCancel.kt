/*
 * Dialog cancel callback that calls the stored block with true and then shows a cancel toast. The
 * dialog itself is not used.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.fragment.app.DialogFragment
import com.hz.lib.xutil.tip.ToastUtils

/**
 * CsjMustDjxDetailActivity 中使用的 lambda：取消解锁。
 */
internal class CsjMustDjxDetailActivityUnlockDialogCancel(
    private val block: (Boolean) -> Unit,
) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        block(true)
        ToastUtils.toast("取消解锁")
    }
}
