/*
 * Supplies how many episodes one watched ad unlocks directly, read from DynamicConfig's
 * videoWatchUnlockEpisodes on each call.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import app.stat.util.valueOrDefault
import com.hz.wzsdk.implarchitecture.config.DynamicConfig

//视频详情-看广告直接解锁几个视频
internal object CsjVideoDjxDetailActivityVideoWatchUnlockSet : Function0<Int> {
    override fun invoke(): Int {
        val bean = DynamicConfig.getConfigBean()
        // A null at any link reaches valueOrDefault with default 1.
        val videoWatchUnlockEpisodes = bean?.appIn?.video?.videoWatchUnlockEpisodes
        return videoWatchUnlockEpisodes.valueOrDefault(1)
    }

}
