/*
 * WeChat login callback in which a TokenState refreshes the user info and other results do
 * nothing.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.userlogin.LoginResult

internal class WechatLoginCallback(private val fragment: DjxMustFragment) : (LoginResult) -> Unit {
    override fun invoke(wechatState: LoginResult) {
        if (wechatState is LoginResult.TokenState) {
            fragment.refreshUserInfo()
        }
    }
}
