/*
 * Supplies how many episodes the boost-revenue button unlocks at once, read from DynamicConfig on
 * every call.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import app.stat.util.valueOrDefault
import com.hz.wzsdk.implarchitecture.config.DynamicConfig

//视频详情-提升收益按钮，一次解锁几个视频
internal object CsjVideoDjxDetailActivityOnlyUnlockSet : Function0<Int> {
    override fun invoke(): Int {
        val bean = DynamicConfig.getConfigBean()
        // A null at any link of the chain gives valueOrDefault a null, with default 1.
        val boostRevenueUnlockEpisodes = bean?.appIn?.video?.boostRevenueUnlockEpisodes
        return boostRevenueUnlockEpisodes.valueOrDefault(1)
    }

}
