/*
 * Ban tip data: the release time in seconds, the tip text, and entries each holding an icon, a
 * title and an app URL.
 */
package com.hz.wzsdk.implarchitecture.entity

/**
 * 封禁提示：解封时间（秒级时间戳）、提示文案与推荐入口。
 */
data class AdTipsBean(
    val brushRelieveTime: Long = 0,
    val tipWord: String? = null,
    val list: List<EnterConfigBean>? = null,
) {
    data class EnterConfigBean(
        val iconPath: String? = null,
        val title: String? = null,
        val appUrl: String? = null,
    )
}
