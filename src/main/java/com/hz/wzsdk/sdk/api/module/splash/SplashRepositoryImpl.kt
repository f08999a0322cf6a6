/*
 * Declares the Retrofit POST endpoints for product status, device blacklist and home tabs. It
 * implements SplashApi by sending each endpoint the common parameter map, decrypting the reply
 * into its payload type, and running the whole call inside executeSafely.
 */
package com.hz.wzsdk.sdk.api.module.splash

import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.entity.ProductStatusData
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.module.home.entity.HomeTabData
import com.hz.wzsdk.sdk.api.module.splash.invalid.entity.BlackInfoData
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 启动页接口
 */
interface SplashService {

    /**
     * The paths start with a slash, so Retrofit resolves them from the host root of the base URL.
     */
    @POST("/app/api/wz/app/product/status")
    suspend fun getProductStatus(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<ProductStatusData>?

    @POST("/user/api/wz/blackUser/device-black")
    suspend fun getBlackInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<BlackInfoData>?

    @POST("/app/api/wz/app/home/tab")
    suspend fun getHomeTab(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<HomeTabData>?
}

class SplashRepositoryImpl : SplashApi {

    /**
     * Created from HttpManager.instance.retrofit on the first request and reused by all three
     * calls.
     */
    private val service by lazy { HttpManager.instance.retrofit.create(SplashService::class.java) }

    /**
     * The parameter map is built anew for each request rather than once.
     */
    override suspend fun getProductStatus(): ApiResult.Outcome<CommonResult<ProductStatusData>> =
        executeSafely { service.getProductStatus(ParamsWrapper.buildParams()).decrypted(ProductStatusData::class.java) }

    override suspend fun getBlackInfo(): ApiResult.Outcome<CommonResult<BlackInfoData>> =
        executeSafely { service.getBlackInfo(ParamsWrapper.buildParams()).decrypted(BlackInfoData::class.java) }

    override suspend fun getHomeTab(): ApiResult.Outcome<CommonResult<HomeTabData>> =
        executeSafely { service.getHomeTab(ParamsWrapper.buildParams()).decrypted(HomeTabData::class.java) }
}
