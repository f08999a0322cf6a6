/*
 * Implements WeChatAuthApi by forwarding each parameter map to one lazily created
 * WeChatAuthDataSource, which both calls share, and running each request inside runSafely so the
 * caller receives an ApiResult.Outcome.
 */
package com.hz.wzsdk.implarchitecture.wxapi

import com.hz.wzsdk.implarchitecture.wxapi.entity.AccessTokenInfo
import com.hz.wzsdk.implarchitecture.wxapi.entity.WeChatUserInfo
import network.ApiResult

/**
 * WechatRepositoryImpl 微信认证仓库的模块内部实现。
 *
 * 具体数据源委托给 WeChatAuthDataSource。
 */
internal class WechatRepositoryImpl : WeChatAuthApi {

    private val dataSource: WeChatAuthDataSource by lazy {
        WeChatAuthDataSource()
    }

    override suspend fun getAccessToken(params: Map<String, String>): ApiResult.Outcome<AccessTokenInfo> =
        runSafely { dataSource.getAccessToken(params) }

    override suspend fun fetchUserInfo(params: Map<String, String>): ApiResult.Outcome<WeChatUserInfo> =
        runSafely { dataSource.fetchUserInfo(params) }
}
