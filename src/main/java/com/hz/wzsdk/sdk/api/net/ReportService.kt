/*
 * Declares the Retrofit report endpoints. Each one posts a parameter map and types the reply as
 * CommonResult of Any, because no payload is read. The lazy reportService property builds the
 * single instance from this interface.
 */
package com.hz.wzsdk.sdk.api.net

import com.hz.wzsdk.implarchitecture.common.CommonResult

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 上报接口：每个调用都以 POST 发送参数 Map 作为请求体，服务端只回执，不带数据。
 */
interface ReportService {
    /**
     * JvmSuppressWildcards keeps the map's value type as plain Any in the Java signature that
     * Retrofit reads, with no wildcard.
     */
    @POST("/app/api/wz/report/packageList")
    suspend fun reportPackageList(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>

    @POST("/app/api/wz/report/dailyWithdraw")
    suspend fun reportDailyWithdraw(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>

    @POST("/app/api/wz/report/thirdApps")
    suspend fun reportThirdApps(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>

    @POST("/app/api/wz/report/event")
    suspend fun reportEvent(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>

    @POST("/app/api/wz/report/params")
    suspend fun reportParams(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>

    @POST("/app/api/wz/report/extras")
    suspend fun reportExtras(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>
}
