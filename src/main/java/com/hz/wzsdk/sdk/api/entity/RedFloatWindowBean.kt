package com.hz.wzsdk.sdk.api.entity

/**
 * 悬浮红包配置
 */
data class RedFloatWindowBean(
    /** 展示悬浮红包的页面位置码 */
    val positionCodes: List<Int>? = null,
    /** 悬浮红包上的文案 */
    val title: String? = null,
)
