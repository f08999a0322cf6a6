/*
 * Declares the activation and device-check endpoints, whose replies carry UserActive and
 * DeviceCheck. One lazily built InitService is shared through initService and the createApiService
 * extension.
 */
package com.hz.wzsdk.sdk.api.net

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.sdk.api.init.entity.DeviceCheck
import com.hz.wzsdk.sdk.api.init.entity.UserActive
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 应用激活与设备检测接口。
 */
interface InitService {
    @POST("/app/api/wz/app/user/active")
    suspend fun userActive(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<UserActive>

    @POST("/app/api/wz/app/device/check")
    suspend fun deviceCheck(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<DeviceCheck>
}

/**
 * Created once, on first access, from the shared Retrofit instance.
 */
val initService by lazy {
    HttpManager.instance.retrofit.create(
        InitService::class.java
    )
}

/**
 * The receiver is ignored, and the single process-wide instance is returned.
 */
fun ApiServiceBase.createApiService() = initService
