/*
 * Three parameterless suspend requests, each returning its payload in a CommonResult inside
 * ApiResult.Outcome. SplashRepositoryImpl implements them, and MainViewModel uses getHomeTab for
 * its tab configuration.
 */
package com.hz.wzsdk.sdk.api.module.splash

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.ProductStatusData
import com.hz.wzsdk.sdk.api.module.home.entity.HomeTabData
import com.hz.wzsdk.sdk.api.module.splash.invalid.entity.BlackInfoData
import network.ApiResult

/**
 * 启动页数据源：产品状态、设备黑名单、首页 Tab。
 */
interface SplashApi : ApiServiceBase {

    suspend fun getProductStatus(): ApiResult.Outcome<CommonResult<ProductStatusData>>

    suspend fun getBlackInfo(): ApiResult.Outcome<CommonResult<BlackInfoData>>

    suspend fun getHomeTab(): ApiResult.Outcome<CommonResult<HomeTabData>>
}
