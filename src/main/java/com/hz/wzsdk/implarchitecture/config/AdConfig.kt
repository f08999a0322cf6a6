package com.hz.wzsdk.implarchitecture.config

/**
 * 广告位 id 配置，取自服务端动态配置（adIdConfig）；未下发的项为空串 / 0。
 */
object AdConfig {

    val config: AdIdConfig
        get() = DynamicConfig.getConfigBean()?.adIdConfig.let {
            AdIdConfig(
                interstitialID = it?.interstitialID.orEmpty(),
                rewardID = it?.rewardID.orEmpty(),
                drawID = it?.drawID.orEmpty(),
                drawIntervalCount = it?.drawIntervalCount ?: 0,
            )
        }

    class AdIdConfig(
        val interstitialID: String,
        val rewardID: String,
        val drawID: String,
        val drawIntervalCount: Int,
    )
}
