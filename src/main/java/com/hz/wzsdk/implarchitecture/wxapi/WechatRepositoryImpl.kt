package com.hz.wzsdk.implarchitecture.wxapi

import com.hz.wzsdk.implarchitecture.wxapi.entity.AccessTokenInfo
import com.hz.wzsdk.implarchitecture.wxapi.entity.WeChatUserInfo

/**
 * WechatRepositoryImpl 微信认证仓库的模块内部实现。
 *
 * 具体数据源委托给 WeChatAuthDataSource。
 */
internal class WechatRepositoryImpl : WeChatAuthApi {

    /**
     * The data source is only created on first use, not when the repository is constructed.
     */
    private val dataSource: WeChatAuthDataSource by lazy {
        WeChatAuthDataSource()
    }

    override suspend fun getAccessToken(params: Map<String, String>): ApiResult<AccessTokenInfo> =
        runSafely { dataSource.getAccessToken(params) }

    override suspend fun fetchUserInfo(params: Map<String, String>): ApiResult<WeChatUserInfo> =
        runSafely { dataSource.fetchUserInfo(params) }
}
