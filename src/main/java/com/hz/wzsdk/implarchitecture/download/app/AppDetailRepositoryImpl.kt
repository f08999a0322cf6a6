/*
 * Requests an app's detail from the center API, decrypts and parses the returned payload, and
 * wraps the result as a success or failure outcome. The request runs first, then a
 * suspendCoroutine block picks a case from the response fields in order: a payload, an error code,
 * a message, or none. Any exception thrown or resumed inside, including one from the request
 * itself, is caught and becomes a Failure.
 */
package com.hz.wzsdk.implarchitecture.download.app

import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.AppDetailBean
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.implarchitecture.repository.centerApi
import network.ApiResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AppDetailRepositoryImpl : AppDetailProvider {
    override suspend fun fetchAppDetail(appId: String): ApiResult.Outcome<CommonResult<AppDetailBean>> = try {
        val apiResult = centerApi.request(ParamsWrapper.buildParams("targetAppId" to appId))
        val detailResult = suspendCoroutine<CommonResult<AppDetailBean>> { continuation ->
            when {
                // A payload takes priority over any error code, and a decrypt or parse failure is
                // reported as a ToastException carrying the response's code and message.
                apiResult.obj != null -> {
                    // The detail payload arrives AES-encrypted
                    val plainDetailJson = AesUtils.decrypt(apiResult.obj, "AES_KEY_PLACEHOLDER")
                    try {
                        val detail = ParamsWrapper.gson.fromJson<AppDetailBean>(
                            plainDetailJson,
                            object : TypeToken<AppDetailBean>() {}.type
                        )
                        continuation.resume(apiResult.copy(obj = detail))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continuation.resumeWithException(ToastException(apiResult.errCode, apiResult.msg.orEmpty()))
                    }
                }

                // With no payload but an error code, the raw response still comes back as a
                // Success, so callers must check the code themselves.
                apiResult.errCode != null -> continuation.resume(apiResult)
                !apiResult.msg.isNullOrEmpty() -> continuation.resumeWithException(
                    ToastException(apiResult.errCode, apiResult.msg.orEmpty())
                )
                else -> continuation.resumeWithException(Exception())
            }
        }
        ApiResult.Outcome.Success(detailResult)
    } catch (e: Exception) {
        ApiResult.Outcome.Failure(e)
    }
}
