/*
 * Dialog callback that ignores its dialog and only resets the app event status to IDLE.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.fragment.app.DialogFragment
import com.hz.wzsdk.implarchitecture.event.AppEventManager

private object CsjMustDjxDetailActivityResetStatus : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
    }
}
