package com.hz.wzsdk.implarchitecture.config

/**
 * 请求服务端时用到的身份标识。
 */
object AppKeys {

    /** 查询短剧活动时的用户标识：当前用户的 memberId。 */
    fun getDramaKey(): String = UserConfig.getMemberId()
}
