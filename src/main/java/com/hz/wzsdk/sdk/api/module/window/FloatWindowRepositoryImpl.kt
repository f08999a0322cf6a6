/*
 * Fetches the floating red-packet configuration and turns its encrypted payload into a bean.
 * FloatWindowService posts the common parameters built by ParamsWrapper. The repository
 * AES-decrypts the returned obj and parses it with Gson into RedFloatWindowBean, all inside
 * executeSafely.
 */
package com.hz.wzsdk.sdk.api.module.window

import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.entity.RedFloatWindowBean
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface FloatWindowService {

    /*** 悬浮红包配置 */
    @POST("/app/api/wz/app/redFloat/cfg")
    suspend fun getRedFloatWindow(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<RedFloatWindowBean>
}

/**
 * Top-level and lazy, so one Retrofit proxy is built on first use and shared by every repository
 * instance.
 */
private val floatWindowService by lazy { HttpManager.instance.retrofit.create(FloatWindowService::class.java) }

/**
 * A reply without payload (e.g. refused) is a Success whose decryptData is null: no window.
 */
class FloatWindowRepositoryImpl : FloatWindowApi {

    override suspend fun fetchRedFloatWindow(): ApiResult.Outcome<CommonResult<RedFloatWindowBean>> = executeSafely {
        val result = floatWindowService.getRedFloatWindow(ParamsWrapper.buildParams())
        // A null obj stays null. A present one is replaced in a copy by the parsed bean, and every
        // other field of the reply is left unchanged.
        result.copy(obj = result.obj?.let {
            ParamsWrapper.gson.fromJson(AesUtils.decrypt(it, "YOUR_AES_KEY"), RedFloatWindowBean::class.java)
        })
    }
}
