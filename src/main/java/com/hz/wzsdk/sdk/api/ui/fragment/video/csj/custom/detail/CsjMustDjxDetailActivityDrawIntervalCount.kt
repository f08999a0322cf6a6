/*
 * Supplies the feed video interval count from the shared draw video config as a no-argument
 * lambda.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import app.stat.util.valueOrDefault
import com.hz.wzsdk.implarchitecture.ad.AdManager

/**
 * CsjMustDjxDetailActivity 中使用的 lambda：读取信息流视频的间隔条数，缺省为 3。
 */
internal object CsjMustDjxDetailActivityDrawIntervalCount : Function0<Int> {
    override fun invoke(): Int {
        val config = AdManager.drawVideoConfig
        // A null config makes the safe call yield null before valueOrDefault applies 3.
        return config?.drawVideoIntervalCount.valueOrDefault(3)
    }
}
