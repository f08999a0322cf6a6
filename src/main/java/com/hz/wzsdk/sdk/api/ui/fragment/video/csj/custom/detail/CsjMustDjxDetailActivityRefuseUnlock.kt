/*
 * Dialog callback that performs the same ad unlock steps as the no-argument variant, but claims no
 * rewards. It builds an unlock info for the paired drama id, confirms it through the stored
 * callback and goes back.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.fragment.app.DialogFragment
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CsjUnlockInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean
import kotlin.Pair

private class CsjMustDjxDetailActivityRefuseUnlock(
    private val unlockData: Pair<MustUnlockInfoBean, CsjUnlockInfoBean>,
    private val activity: CsjMustDjxDetailActivity,
) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        val info = DJXDramaUnlockInfo(unlockData.second.dramaId, 0, DJXDramaUnlockMethod.METHOD_AD, false, null, true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT)
        // The confirm happens before navigating back, and the dialog argument itself is never
        // read.
        unlockData.second.callback.onConfirm(info)
        activity.backToLast()
    }
}
