/*
 * Reads defaultUnlockedEpisodes from DynamicConfig on each call to give the episode where unlock
 * buttons start.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import app.stat.util.valueOrDefault
import com.hz.wzsdk.implarchitecture.config.DynamicConfig

// 从第几集开始显示解锁按钮
internal object CsjVideoDjxDetailActivityUnlockSet : Function0<Int> {

    override fun invoke(): Int {
        val bean = DynamicConfig.getConfigBean()
        // A null at any link reaches valueOrDefault with default 3.
        val videoItemCount = bean?.appIn?.video?.defaultUnlockedEpisodes
        return videoItemCount.valueOrDefault(3)
    }

}
