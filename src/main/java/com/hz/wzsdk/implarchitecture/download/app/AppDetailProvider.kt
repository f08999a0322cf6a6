/*
 * Fetches an app's detail by appId as an Outcome wrapping CommonResult; fetchDetail in OpenApp.kt
 * turns that into an AppDetailBean or null.
 */
package com.hz.wzsdk.implarchitecture.download.app

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.AppDetailBean
import network.ApiResult

/**
 * 应用详情数据源。
 */
interface AppDetailProvider : ApiServiceBase {

    suspend fun fetchAppDetail(appId: String): ApiResult.Outcome<CommonResult<AppDetailBean>>
}
