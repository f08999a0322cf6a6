/*
 * On a WeChat token result, runs requireLogin and then LoggedInWechatVerifier, which may prompt
 * WeChat verification; other results are ignored.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.implarchitecture.userinfo.requireLogin
import com.hz.wzsdk.userlogin.LoginResult

internal class WechatTokenLoginHandler(private val fragment: DjxMustFragment) : (LoginResult) -> Unit{

    override fun invoke(it: LoginResult) {
        if (it is LoginResult.TokenState) {
            fragment.requireLogin(LoggedInWechatVerifier(fragment))
        }
    }

}
