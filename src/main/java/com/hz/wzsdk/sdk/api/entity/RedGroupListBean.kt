package com.hz.wzsdk.sdk.api.entity

/**
 * 红包群：群成员及其发红包用的视频类型
 */
data class RedGroupListBean(val list: List<RedGroupBean>? = null)

/**
 * 群里的一个红包。id 区分同一成员发的不同红包（列表按相等查找）；over 为已被领完，不参与相等比较。
 * videoType：0 激励视频，1 插屏视频，2 全屏视频。
 */
data class RedGroupBean(
    val id: Long = 0,
    val nickName: String? = null,
    val avatar: String? = null,
    val videoType: Int = 0,
) {
    var over: Boolean = false
}
