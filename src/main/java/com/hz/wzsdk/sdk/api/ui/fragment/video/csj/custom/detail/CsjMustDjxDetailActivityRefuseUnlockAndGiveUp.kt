/*
 * Gives up an unlock for a drama. It builds an unlock info for the paired drama id, confirms
 * it through the stored unlock callback, returns to the previous screen, and then claims all
 * rewards with flag 2.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CsjUnlockInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean
import kotlin.Pair

private class CsjMustDjxDetailActivityRefuseUnlockAndGiveUp(
    private val unlockData: Pair<MustUnlockInfoBean, CsjUnlockInfoBean>,
    private val activity: CsjMustDjxDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        // Only the pair's second element is read; the first is carried but unused.
        val info = DJXDramaUnlockInfo(unlockData.second.dramaId, 0, DJXDramaUnlockMethod.METHOD_AD, false, null, true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT)
        unlockData.second.callback.onConfirm(info)
        activity.backToLast()
        activity.model.getAllReward(activity.customDrama.id, 2)
    }
}
