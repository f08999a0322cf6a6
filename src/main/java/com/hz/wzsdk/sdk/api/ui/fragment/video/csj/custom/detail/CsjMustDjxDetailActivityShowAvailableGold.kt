/*
 * No-argument callback that resets the app status to IDLE, then plays the coin fly effect for the
 * reward's available gold.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.reward.GoldCoinFlyObserver
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean

private class CsjMustDjxDetailActivityShowAvailableGold(
    private val rewardInfo: DramaCurrentRewardInfoBean,
) : Function0<Unit> {
    override fun invoke() {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
        // The gold amount is passed as its string form.
        GoldCoinFlyObserver.showGoldCoinFly("${rewardInfo.availableGold}")
    }
}
