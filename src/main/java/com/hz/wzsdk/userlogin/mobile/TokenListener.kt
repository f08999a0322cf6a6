/*
 * Turns the one-tap SDK's token callbacks into verifyState values on the fragment's model.
 */
package com.hz.wzsdk.userlogin.mobile

import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.userlogin.LoginResult
import com.umeng.umverify.listener.UMTokenResultListener
import org.json.JSONObject

/**
 * 一键登录取号结果：取到 token（600000）交给页面；取号失败转短信登录。
 */
class TokenListener(private val fragment: MobileVerifyFragment) : UMTokenResultListener {

    override fun onTokenSuccess(ret: String) {
        val json = JSONObject(ret)
        // 600001 only reports the authorization page as shown; the token follows.
        if (json.optString("code") == CODE_TOKEN_SUCCESS) {
            fragment.model.setVerifyState(LoginResult.TokenState(json.optString("token")))
        }
    }

    override fun onTokenFailed(ret: String) {
        DebugLogger.log("TokenListener", "一键登录失败：$ret")
        // Failure details are only logged; the model receives a plain Success with no message.
        fragment.model.setVerifyState(LoginResult.Success())
    }

    companion object {
        const val CODE_TOKEN_SUCCESS = "600000"
    }
}
