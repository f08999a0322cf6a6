/*
 * Dialog confirm callback that calls the stored block with false and ignores the dialog; the
 * cancel variant passes true.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.fragment.app.DialogFragment

/**
 * CsjMustDjxDetailActivity 中使用的 lambda：确认解锁。
 */
internal class CsjMustDjxDetailActivityUnlockDialogConfirm(
    private val block: (Boolean) -> Unit,
) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        block(false)
    }
}
