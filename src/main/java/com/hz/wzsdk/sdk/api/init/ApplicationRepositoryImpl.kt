/*
 * Implements InitApi by calling two endpoints from createApiService with parameters built by
 * ParamsWrapper.buildParams. fetchActiveUser decrypts the response's obj field, parses it with
 * ParamsWrapper.gson and wraps the result or any error in ApiResult.Outcome, rethrowing only
 * cancellation. fetchDeviceCheck passes the undecrypted CommonResult through runSafely.
 */
package com.hz.wzsdk.sdk.api.init

import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.init.entity.DeviceCheck
import com.hz.wzsdk.sdk.api.init.entity.UserActive
import com.hz.wzsdk.sdk.api.net.createApiService
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import network.ApiResult

class ApplicationRepositoryImpl : InitApi {

    /**
     * The network call finishes before suspendCoroutine is entered; the block resumes at once, so
     * it only turns the three branches into a value or a thrown exception.
     */
    override suspend fun fetchActiveUser(): ApiResult.Outcome<UserActive> {
        return try {
            val commonResult: CommonResult<UserActive> = createApiService().userActive(
                ParamsWrapper.buildParams()
            )
            // The payload arrives AES-encrypted and is parsed into UserActive after decryption
            val userActive = suspendCoroutine<UserActive> { continuation ->
                if (commonResult.obj != null) {
                    val result = AesUtils.decrypt(commonResult.obj, "YOUR_AES_KEY")
                    // The anonymous TypeToken subclass gives Gson the reflective Type for
                    // UserActive.
                    val token = object : TypeToken<UserActive>() {}.type
                    try {
                        continuation.resume(ParamsWrapper.gson.fromJson(result, token))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A decryption result that fails to parse is reported with the server's
                        // errCode and msg, using an empty string when msg is null.
                        continuation.resumeWithException(ToastException(commonResult.errCode, commonResult.msg ?: ""))
                    }
                } else if (commonResult.msg.isNullOrEmpty()) {
                    // A null obj with no message gives a bare Exception with no detail.
                    continuation.resumeWithException(Exception())
                } else {
                    continuation.resumeWithException(ToastException(commonResult.errCode, commonResult.msg ?: ""))
                }
            }
            ApiResult.Outcome.Success(userActive)
        } catch (e: CancellationException) {
            // This catch must stay above the generic Exception catch, since CancellationException
            // is a subclass and would otherwise be wrapped as a Failure.
            throw e
        } catch (e: Exception) {
            // Exceptions resumed out of the suspendCoroutine block also land here, so this method
            // returns an ApiResult instead of throwing (only the caller's cancellation is thrown on).
            ApiResult.Outcome.Failure(e)
        }
    }

    /**
     * Unlike fetchActiveUser, this method does not decrypt or unwrap the response body.
     */
    override suspend fun fetchDeviceCheck(): ApiResult.Outcome<CommonResult<DeviceCheck>> {
        return runSafely {
            createApiService().deviceCheck(
                ParamsWrapper.buildParams()
            )
        }
    }
}
