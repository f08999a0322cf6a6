/*
 * Builds the ad slot ids from the server's adIdConfig each time config is read, so a new bean in
 * DynamicConfig takes effect on the next read. When the bean or its adIdConfig is absent, every id
 * becomes an empty string and drawIntervalCount becomes 0.
 */
package com.hz.wzsdk.implarchitecture.config

/**
 * 广告位 id 配置，取自服务端动态配置（adIdConfig）；未下发的项为空串 / 0。
 */
object AdConfig {

    val config: AdIdConfig
        get() = DynamicConfig.getConfigBean()?.adIdConfig.let {
            AdIdConfig(
                splashID = it?.splashID.orEmpty(),
                bannerID = it?.bannerID.orEmpty(),
                interstitialID = it?.interstitialID.orEmpty(),
                fullVideoID = it?.fullVideoID.orEmpty(),
                nativeID = it?.nativeID.orEmpty(),
                rewardID = it?.rewardID.orEmpty(),
                drawID = it?.drawID.orEmpty(),
                drawIntervalCount = it?.drawIntervalCount ?: 0,
            )
        }

    class AdIdConfig(
        val splashID: String,
        val bannerID: String,
        val interstitialID: String,
        val fullVideoID: String,
        val nativeID: String,
        val rewardID: String,
        val drawID: String,
        val drawIntervalCount: Int,
    )
}
