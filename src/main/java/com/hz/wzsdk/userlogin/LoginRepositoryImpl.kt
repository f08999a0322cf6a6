/*
 * Wraps every loginApi endpoint in one shared call path. Each request runs inside executeSafely. A
 * response flagged error becomes a ToastException that carries its errCode and msg, and any other
 * response is decrypted into LoginData. Callers therefore branch only on ApiResult.Outcome Success
 * or Failure, and account-state codes reach them through the exception's errCode.
 */
package com.hz.wzsdk.userlogin

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.userlogin.entity.LoginData
import network.ApiResult

/**
 * 登录仓库：返回解密解析后的 CommonResult，失败（含服务端拒绝）为 Failure。
 */
class LoginRepositoryImpl : ApiServiceBase {

    private suspend fun call(block: suspend () -> CommonResult<LoginData>): ApiResult.Outcome<CommonResult<LoginData>> =
        executeSafely {
            val result = block()
            // A refusal carries its reason in msg and, for account states, a code (see AccountDialogEnum).
            if (result.error == true) throw ToastException(result.errCode, result.msg.orEmpty())
            // Runs only when error is false or null. Its value is what Success carries, and
            // callers read the LoginData from its decryptData.
            result.decrypted(LoginData::class.java)
        }

    suspend fun sendSmsCode(phone: String) = call { loginApi.sendSmsCode(ParamsWrapper.buildParams("phone" to phone)) }

    suspend fun verifySmsCode(phone: String, code: String) =
        call { loginApi.verifySmsCode(ParamsWrapper.buildParams("phone" to phone, "code" to code)) }

    suspend fun mobileLogin(token: String) = call { loginApi.mobileLogin(ParamsWrapper.buildParams("token" to token)) }

    suspend fun checkMobile(token: String) = call { loginApi.checkMobile(ParamsWrapper.buildParams("token" to token)) }

    suspend fun changeMobile(phone: String, code: String) =
        call { loginApi.changeMobile(ParamsWrapper.buildParams("phone" to phone, "code" to code)) }

    /**
     * Takes the body fields as pairs, so the caller picks the keys. WechatLogin passes openid,
     * unionid, nickname and avatar.
     */
    suspend fun bindWechat(vararg user: Pair<String, Any?>) = call { loginApi.bindWechat(ParamsWrapper.buildParams(*user)) }

    suspend fun unbindWechat() = call { loginApi.unbindWechat(ParamsWrapper.buildParams()) }
}
