/*
 * Declares the logout and unregister endpoints. It exposes one lazily built AccountService through
 * accountService and through the apiService extension on ApiServiceBase.
 */
package com.hz.wzsdk.sdk.api.net

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.HttpManager
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 账号接口：解除手机号绑定（退出登录）、注销账号。
 */
interface AccountService {
    @POST("/user/api/wz/user/logout")
    suspend fun logout(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>

    @POST("/user/api/wz/user/unregister")
    suspend fun unregister(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>
}

/**
 * Created once, on first access, from the shared Retrofit instance.
 */
val accountService by lazy {
    HttpManager.instance.retrofit.create(
        AccountService::class.java
    )
}

/**
 * The receiver is ignored, so every ApiServiceBase gets the same shared instance.
 */
fun ApiServiceBase.apiService() = accountService
