package com.hz.wzsdk.implarchitecture.entity.ad

import com.hz.ad.sdk.type.NetworkType

/**
 * 已加载广告的信息：来源平台与 eCPM。
 */
data class WzAdInfo(
    val networkType: NetworkType? = null,
    val ecpm: String? = null,
)
