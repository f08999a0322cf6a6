package com.hz.wzsdk.implarchitecture.entity.ad

/**
 * 广告加载或展示失败的原因。
 */
data class WZAdError(val code: Int = 0, val msg: String? = null)
