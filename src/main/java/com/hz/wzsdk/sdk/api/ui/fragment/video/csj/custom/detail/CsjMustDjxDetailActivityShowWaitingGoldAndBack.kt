/*
 * No-argument callback that plays the coin fly effect for the waiting gold, then triggers a back
 * press.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.implarchitecture.reward.GoldCoinFlyObserver
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean

private class CsjMustDjxDetailActivityShowWaitingGoldAndBack(
    private val rewardInfo: DramaCurrentRewardInfoBean,
    private val activity: CsjMustDjxDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        GoldCoinFlyObserver.showGoldCoinFly("${rewardInfo.waitingReceiveGold}")
        // The dispatcher lets any enabled back callback handle it before the default finish.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
