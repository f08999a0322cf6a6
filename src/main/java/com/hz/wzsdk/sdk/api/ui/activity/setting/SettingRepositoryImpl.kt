/*
 * Calls the logout endpoint with the shared request params, AES-decrypts the response's obj field
 * and parses it with Gson into LogOutData. Every exception thrown along the way is caught and
 * returned as ApiResult.Failure, so callers only ever get Success or Failure; only the caller's
 * own cancellation is thrown on.
 */
package com.hz.wzsdk.sdk.api.ui.activity.setting

import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.net.apiService
import com.hz.wzsdk.userlogin.entity.LogOutData
import kotlin.coroutines.cancellation.CancellationException
import network.ApiResult

class SettingRepositoryImpl : SettingApi {
    override suspend fun logOut(): ApiResult.Outcome<LogOutData> {
        return  try {
                val service = apiService()
                val params = ParamsWrapper.buildParams()
                val logOutResponse = service.logout(
                    params
                )

                val obj = logOutResponse.obj
                // Only a non-null obj can lead to Success; with a null obj, a null or empty msg
                // raises a plain Exception, otherwise a ToastException carrying the server's
                // errCode and msg.
                val logOutData = if (obj != null) {
                    // 解密逻辑
                    val secretKey = "YOUR_AES_KEY"
                    val decryptedData = AesUtils.decrypt(obj, secretKey)

                    // 使用解密后的数据进行JSON解析
                    val logOutRawType = object :
                        TypeToken<LogOutData>() {

                    }.type
                    try {
                        // A parse error is printed and rethrown as ToastException with the
                        // response's errCode and msg, which the outer catch then wraps in Failure.
                        ParamsWrapper.gson().fromJson<LogOutData>(decryptedData, logOutRawType)
                    } catch (e: Exception) {
                        // 解析失败时转为提示异常
                        e.printStackTrace()
                        throw ToastException(logOutResponse.errCode, logOutResponse.msg ?: "")
                    }
                } else if (logOutResponse.msg.isNullOrEmpty())
                    throw Exception()
                else
                    throw ToastException(logOutResponse.errCode, logOutResponse.msg ?: "")

                ApiResult.Outcome.Success(logOutData)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }
}
