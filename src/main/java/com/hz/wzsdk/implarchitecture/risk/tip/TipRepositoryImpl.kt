/*
 * Implements TipApi. It posts platformId and appVersion, built by ParamsWrapper.buildParams, to
 * the black-user tips endpoint. The reply is converted to AdTipsBean with decrypted, and callers
 * get the Outcome produced by executeSafely.
 */
package com.hz.wzsdk.implarchitecture.risk.tip

import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.entity.AdTipsBean
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 风控提示接口
 */
interface TipService {

    @POST("/user/api/wz/blackUser/tips")
    suspend fun getAdTips(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<AdTipsBean>?
}

class TipRepositoryImpl : TipApi {

    /**
     * The Retrofit service is created on the first getAdTips call, not when the repository is
     * constructed.
     */
    private val service by lazy { HttpManager.instance.retrofit.create(TipService::class.java) }

    override suspend fun getAdTips(platformId: Int, appVersion: Int): ApiResult.Outcome<CommonResult<AdTipsBean>> =
        executeSafely {
            service.getAdTips(ParamsWrapper.buildParams("platformId" to platformId, "appVersion" to appVersion))
                .decrypted(AdTipsBean::class.java)
        }
}
