/*
 * Declares the suspend source of the floating red-packet configuration, which
 * FloatWindowRepositoryImpl implements and showRedFloatWindow calls.
 */
package com.hz.wzsdk.sdk.api.module.window

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.sdk.api.entity.RedFloatWindowBean
import network.ApiResult

/**
 * 悬浮红包配置数据源。
 */
interface FloatWindowApi : ApiServiceBase {

    suspend fun fetchRedFloatWindow(): ApiResult.Outcome<CommonResult<RedFloatWindowBean>>
}
