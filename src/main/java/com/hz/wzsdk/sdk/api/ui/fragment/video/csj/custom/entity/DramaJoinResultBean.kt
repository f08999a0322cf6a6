/*
 * Carries the result of a join request as a status code, an optional message and a free episode
 * count.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

/**
 * freeEpisodes is 1 when a caller leaves it out.
 */
data class DramaJoinResultBean(
    val status:Int,
    val msg:String?,
    val freeEpisodes:Int = 1
) {
    companion object {
        const val STATUS_NETWORK_ERROR = -1
        const val STATUS_SUCCESS = 0
        /** 不满足参加条件 */
        const val STATUS_NOT_MEET_CONDITION = 1
        /** 已经参加过了 */
        const val STATUS_ALREADY_JOIN = 2
        /** 其他报错信息 */
        const val STATUS_OTHER_ERROR = 3
    }
}
