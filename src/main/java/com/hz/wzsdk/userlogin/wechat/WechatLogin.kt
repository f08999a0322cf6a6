/*
 * Binds a WeChat account to the current user. verifyWechat first makes sure the user is logged in,
 * using phone verification when no token is stored. It then checks the app id and that WeChat is
 * installed, registers a pending callback, and sends the authorization request. On success, the
 * callback runs bindWechat in the activity's lifecycleScope. bindWechat trades the code for an
 * access token, fetches the WeChat profile and posts it to the server. Cancellation and errors end
 * the flow directly.
 */
package com.hz.wzsdk.userlogin.wechat

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.config.HostConstant
import com.hz.wzsdk.implarchitecture.wxapi.WechatRepositoryImpl
import com.hz.wzsdk.userlogin.LoginRepositoryImpl
import com.hz.wzsdk.userlogin.LoginResult
import com.hz.wzsdk.userlogin.mobile.verifyMobile
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * 微信登录（启动时的强制登录），结束后回调。
 */
fun wechatLogin(activity: AppCompatActivity, needLogin: Boolean, block: () -> Unit) {
    verifyWechat(activity, needLogin) { block() }
}

/**
 * 绑定微信：微信授权取得 code，经微信 OAuth 取用户信息后绑定到当前用户，成功回调 TokenState。
 * [needLogin] 为 true 且尚未登录时先验证手机号。
 */
fun verifyWechat(activity: AppCompatActivity, needLogin: Boolean = true, block: (LoginResult) -> Unit) {
    if (needLogin && AppConfig.getToken().isEmpty()) {
        // Recurses with needLogin false once a TokenState arrives, so the login step runs at most
        // once; any other result ends the flow.
        verifyMobile(activity) { if (it is LoginResult.TokenState) verifyWechat(activity, false, block) else block(it) }
        return
    }
    val appId = HostConstant.wxAppId
    if (appId.isEmpty()) {
        block(LoginResult.Failure("未开启微信登录"))
        return
    }
    val api = WXAPIFactory.createWXAPI(activity, appId, false)
    api.registerApp(appId)
    if (!api.isWXAppInstalled) {
        block(LoginResult.Failure("请先安装微信"))
        return
    }
    // Set before sendReq so the callback is in place when the response arrives. A new call
    // replaces any earlier pending callback.
    WechatAuth.pending = { resp ->
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> activity.lifecycleScope.launch { block(bindWechat(appId, resp.code.orEmpty())) }
            BaseResp.ErrCode.ERR_USER_CANCEL -> block(LoginResult.BackPressed)
            else -> block(LoginResult.Failure(resp.errStr ?: "微信授权失败"))
        }
    }
    api.sendReq(SendAuth.Req().apply {
        scope = "snsapi_userinfo"
        // This state lets WechatAuth.onResp ignore responses to requests made elsewhere.
        state = WechatAuth.STATE
    })
}

fun Fragment.verifyWechat(needLogin: Boolean = true, block: (LoginResult) -> Unit) {
    verifyWechat(requireActivity() as AppCompatActivity, needLogin, block)
}

private suspend fun bindWechat(appId: String, code: String): LoginResult {
    val wechat = WechatRepositoryImpl()
    // A missing config yields an empty secret, which is still sent.
    val secret = DynamicConfig.getConfigBean()?.base?.wxAppSecret.orEmpty()
    val token = wechat.getAccessToken(
        mapOf("appid" to appId, "secret" to secret, "code" to code, "grant_type" to "authorization_code")
    )
    // Each step stops at the first Failure and passes its message on.
    if (token is ApiResult.Outcome.Failure) return LoginResult.Failure(token.exception.message)
    val tokenInfo = (token as ApiResult.Outcome.Success).data
    val user = wechat.fetchUserInfo(
        mapOf("access_token" to tokenInfo.access_token.orEmpty(), "openid" to tokenInfo.openid.orEmpty())
    )
    if (user is ApiResult.Outcome.Failure) return LoginResult.Failure(user.exception.message)
    val userInfo = (user as ApiResult.Outcome.Success).data
    return when (val bind = LoginRepositoryImpl().bindWechat(
        "openid" to userInfo.openid,
        "unionid" to userInfo.unionid,
        "nickname" to userInfo.nickname,
        "avatar" to userInfo.headimgurl,
    )) {
        is ApiResult.Outcome.Success -> LoginResult.TokenState(AppConfig.getToken())
        is ApiResult.Outcome.Failure -> LoginResult.Failure(bind.exception.message)
    }
}
