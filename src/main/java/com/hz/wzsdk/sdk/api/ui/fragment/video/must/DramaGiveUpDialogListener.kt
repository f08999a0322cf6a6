/*
 * Handles confirmation of the give-up dialog for a joined drama. When gold is still waiting to be
 * received, a reward request for the DialogReward ad place runs first. GiveUpDramaOnReward then
 * sends the give-up with 1, and DismissDramaDialog is passed as the onDismiss step. With no
 * pending gold, the dialog closes and the give-up is sent at once.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import androidx.fragment.app.DialogFragment
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.reward.requestRewardPoint
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean

internal class DramaGiveUpDialogListener(
    private val bean: DramaJoinDetailBean,
    private val fragment: DjxMustFragment
) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        // Zero or negative pending gold takes the direct path without a reward request.
        if (bean.waitingReceiveGold > 0) {
            fragment.requestRewardPoint(
                AdPlaceEnum.DialogReward.key,
                0,
                callback = GiveUpDramaOnReward(fragment, bean),
                onDismiss = DismissDramaDialog(dialog)
            )
        } else {
            // dismissAllowingStateLoss avoids an exception if the fragment state has already been
            // saved.
            dialog.dismissAllowingStateLoss()
            fragment.model.giveUpDrama(bean.shortPlayInfoId, 1)
        }
    }
}
