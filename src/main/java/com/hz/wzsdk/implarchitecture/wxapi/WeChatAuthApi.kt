/*
 * Declares both OAuth calls as suspend functions that take raw query parameters and return
 * ApiResult.Outcome, so success and failure arrive as outcome values.
 */
package com.hz.wzsdk.implarchitecture.wxapi

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.wxapi.entity.AccessTokenInfo
import com.hz.wzsdk.implarchitecture.wxapi.entity.WeChatUserInfo
import network.ApiResult

/**
 * 微信授权：先取 access token，再取用户信息。
 */
interface WeChatAuthApi : ApiServiceBase {

    suspend fun fetchUserInfo(params: Map<String, String>): ApiResult.Outcome<WeChatUserInfo>

    suspend fun getAccessToken(params: Map<String, String>): ApiResult.Outcome<AccessTokenInfo>
}
