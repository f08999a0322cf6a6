/*
 * Dialog callback that claims all rewards for the current drama with flag 1. When waiting gold is
 * above zero, it first shows a dialog reward point and claims only from that point's action event.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.fragment.app.DialogFragment
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.reward.showRewardPoint
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean

/**
 * CsjMustDjxDetailActivity 中使用的 lambda：有待领取金币时先展示奖励点，再领取全部奖励。
 */
private class CsjMustDjxDetailActivityClaimAllReward(
    private val rewardInfo: DramaCurrentRewardInfoBean,
    private val activity: CsjMustDjxDetailActivity,
) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        if (rewardInfo.waitingReceiveGold > 0) {
            // The claim sits inside actionEvent, so it runs only when the reward point invokes
            // that callback.
            activity.showRewardPoint(AdPlaceEnum.DialogReward.key, 0, actionEvent = {
                activity.model.getAllReward(activity.customDrama.id, 1)
            })
        } else {
            activity.model.getAllReward(activity.customDrama.id, 1)
        }
    }
}
