package com.hz.wzsdk.sdk.api.module.report

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.sdk.api.entity.ThirdAppInfo
import network.ApiResult

/**
 * Each method is a suspend call that answers with a CommonResult wrapped in Success.
 * reportAdClickClose and reportDeviceInfo take Pair arrays whose values may be of any type.
 */
interface ReportApi : ApiServiceBase {

    suspend fun reportBarrier(packageList: List<String>): ApiResult.Outcome<CommonResult<Any>>

    suspend fun reportDailyWithdraw(): ApiResult.Outcome<CommonResult<Any>>

    suspend fun reportInstallList(packageList: List<ThirdAppInfo>, isFirst: Int): ApiResult.Outcome<CommonResult<Any>>

    /**
     * 上报事件
     */
    suspend fun upgradeStat(versionId: Int, versionCode: Int, opt: Int, errorMsg: String): ApiResult.Outcome<CommonResult<Any>>

    /**
     * 上报参数
     */
    suspend fun reportAdClickClose(vararg pairs: Pair<String, Any?>): ApiResult.Outcome<CommonResult<Any>>

    /**
     * 上报扩展参数
     */
    suspend fun reportDeviceInfo(vararg pairs: Pair<String, Any?>): ApiResult.Outcome<CommonResult<Any>>
}
