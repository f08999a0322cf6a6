/*
 * Creates a Retrofit client for the two GET endpoints on first use and passes each call's
 * parameters through as query strings. Every decoded response is checked before it is returned.
 */
package com.hz.wzsdk.implarchitecture.wxapi

import com.hz.wzsdk.implarchitecture.net.HttpManagerThirdRetrofit
import com.hz.wzsdk.implarchitecture.wxapi.entity.AccessTokenInfo
import com.hz.wzsdk.implarchitecture.wxapi.entity.WeChatUserInfo
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 微信开放平台 OAuth 接口（第三方域名，系统属性 wzsdk.wxhost 可改指其他地址）。微信以 errcode 表示失败，此处转为异常。
 */
class WeChatAuthDataSource {

    private interface WeChatOAuthService {
        @GET("sns/oauth2/access_token")
        suspend fun accessToken(@QueryMap params: Map<String, String>): AccessTokenInfo

        @GET("sns/userinfo")
        suspend fun userInfo(@QueryMap params: Map<String, String>): WeChatUserInfo
    }

    /**
     * Lazy, so wzsdk.wxhost is read once, at the first request; setting the property later does
     * not move the client.
     */
    private val service by lazy {
        HttpManagerThirdRetrofit().baseUrl(System.getProperty("wzsdk.wxhost") ?: WX_HOST).build()
            .create(WeChatOAuthService::class.java)
    }

    /** params：appid、secret、code、grant_type */
    suspend fun getAccessToken(params: Map<String, String>): AccessTokenInfo =
        service.accessToken(params).also { check(it.errcode, it.errmsg) }

    /** params：access_token、openid */
    suspend fun fetchUserInfo(params: Map<String, String>): WeChatUserInfo =
        service.userInfo(params).also { check(it.errcode, it.errmsg) }

    private fun check(errcode: Int?, errmsg: String?) {
        // A null or 0 errcode passes. For example, errcode 5 with no errmsg throws with the
        // message 微信授权失败(5).
        if (errcode != null && errcode != 0) throw Exception(errmsg ?: "微信授权失败($errcode)")
    }

    companion object {
        const val WX_HOST = "https://api.weixin.qq.com/"
    }
}
