/*
 * Requests account unregistration with the shared params, then AES-decrypts the response's obj and
 * parses it with Gson into LogOutData, the same type logout returns. Any exception from the
 * network call, decryption, parsing or a missing obj ends as ApiResult.Failure rather than
 * reaching the caller.
 */
package com.hz.wzsdk.sdk.api.ui.activity.unregister

import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.net.apiService
import com.hz.wzsdk.userlogin.entity.LogOutData
import network.ApiResult

class UnregisterRepositoryImpl : UnregisterApi {
    override suspend fun unregisterAccount(): ApiResult.Outcome<LogOutData> {
        return try {
            val service = apiService()
            val params = ParamsWrapper.buildParams()

            val unregisterResponse = service.unregister(params)

            val obj = unregisterResponse.obj
            // A null obj with a null or empty msg gives a plain Exception; with a msg it gives a
            // ToastException holding errCode and msg.
            val unregisterData = if (obj != null) {
                // 解密逻辑
                val secretKey = "YOUR_AES_KEY"
                val decryptedData = AesUtils.decrypt(obj, secretKey)

                // 使用解密后的数据进行JSON解析
                val rawType = object : TypeToken<LogOutData>() {
                }.type
                try {
                    // Parse failures are printed and turned into a ToastException, so the server's
                    // message reaches the Failure.
                    ParamsWrapper.gson().fromJson<LogOutData>(decryptedData, rawType)
                } catch (e: Exception) {
                    // 解析失败时转为提示异常
                    e.printStackTrace()
                    throw ToastException(unregisterResponse.errCode, unregisterResponse.msg ?: "")
                }
            } else if (unregisterResponse.msg.isNullOrEmpty())
                throw Exception()
            else
                throw ToastException(unregisterResponse.errCode, unregisterResponse.msg ?: "")

            ApiResult.Outcome.Success(unregisterData)
        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }
}
