/*
 * Reward callback that gives up the drama with 1. The Boolean argument is ignored, so the give-up
 * is sent whatever it reports.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean

internal class GiveUpDramaOnReward(
    private val fragment: DjxMustFragment,
    private val bean: DramaJoinDetailBean
) : (Boolean) -> Unit {

    override fun invoke(isLogin: Boolean) {
        fragment.model.giveUpDrama(bean.shortPlayInfoId, 1)
    }

}
