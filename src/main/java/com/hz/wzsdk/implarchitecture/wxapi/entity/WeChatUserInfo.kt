package com.hz.wzsdk.implarchitecture.wxapi.entity

/**
 * 微信 OAuth userinfo 接口的返回；失败时只有 errcode、errmsg。
 */
data class WeChatUserInfo(
    val openid: String? = null,
    val nickname: String? = null,
    val headimgurl: String? = null,
    val unionid: String? = null,
    val errcode: Int? = null,
    val errmsg: String? = null,
)
