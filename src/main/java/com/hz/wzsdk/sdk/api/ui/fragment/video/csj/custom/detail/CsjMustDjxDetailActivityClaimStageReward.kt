/*
 * No-argument callback that asks the activity's model to claim the captured reward for the
 * activity's current drama id.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean

private class CsjMustDjxDetailActivityClaimStageReward(
    private val activity: CsjMustDjxDetailActivity,
    private val rewardInfo: DramaCurrentRewardInfoBean,
) : Function0<Unit> {
    override fun invoke() {
        activity.model.getReward(rewardInfo, activity.customDrama.id)
    }
}
