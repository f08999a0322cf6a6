/*
 * Two suspend requests: activation yields UserActive directly in the outcome, while device check
 * wraps DeviceCheck in a CommonResult.
 */
package com.hz.wzsdk.sdk.api.init

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.sdk.api.init.entity.DeviceCheck
import com.hz.wzsdk.sdk.api.init.entity.UserActive
import network.ApiResult

/**
 * 应用激活与设备检测数据源
 */
interface InitApi : ApiServiceBase {

    suspend fun fetchActiveUser(): ApiResult.Outcome<UserActive>

    suspend fun fetchDeviceCheck(): ApiResult.Outcome<CommonResult<DeviceCheck>>
}
