/*
 * Supplies the draw-video ad insertion interval, reading AdManager's draw video config afresh on
 * every call.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import app.stat.util.valueOrDefault
import com.hz.wzsdk.implarchitecture.ad.AdManager

//视频详情-drawVideo广告的 插入间隔- 获取间隔
internal object CsjVideoDjxDetailActivityDrawIntervalCount : Function0<Int> {

    override fun invoke(): Int {
        val configData = AdManager.drawVideoConfig
        // A null config leaves null here, which reaches valueOrDefault with default 3.
        val drawVideoIntervalCount = configData?.drawVideoIntervalCount
        return drawVideoIntervalCount.valueOrDefault(3)
    }

}
