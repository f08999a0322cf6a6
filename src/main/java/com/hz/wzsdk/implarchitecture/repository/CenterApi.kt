/*
 * Declares the Retrofit endpoint for a recommended app's detail. It exposes one CenterApi, created
 * from the shared Retrofit on first access, to any ApiServiceBase through centerApi.
 */
package com.hz.wzsdk.implarchitecture.repository

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.AppDetailBean
import com.hz.wzsdk.implarchitecture.net.HttpManager
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The body map is sent with whatever keys callers pass; JvmSuppressWildcards keeps the value type
 * as plain Any? in the Java signature that Retrofit reads.
 */
interface CenterApi {

    /*** 推荐应用详情 */
    @POST("/app/api/wz/app/appDetail")
    suspend fun request(@Body params: Map<String, @JvmSuppressWildcards Any?>): CommonResult<AppDetailBean>
}

/**
 * Created once, on first access, from the shared Retrofit instance.
 */
val centerDataSource: CenterApi by lazy {
    HttpManager.instance.retrofit.create(CenterApi::class.java)
}

val ApiServiceBase.centerApi get() = centerDataSource
