package com.hz.wzsdk.implarchitecture.wxapi.entity

/**
 * 微信 OAuth access_token 接口的返回；失败时只有 errcode、errmsg。
 */
data class AccessTokenInfo(
    val access_token: String? = null,
    val expires_in: Int? = null,
    val refresh_token: String? = null,
    val openid: String? = null,
    val scope: String? = null,
    val unionid: String? = null,
    val errcode: Int? = null,
    val errmsg: String? = null,
)
