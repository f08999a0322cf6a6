/*
 * After login, prompts WeChat verification when user info has loaded and the stored verify status
 * is not 1. A token result from that prompt then refreshes user info through WechatLoginCallback.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.implarchitecture.userinfo.UserInfoStore
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoState
import com.hz.wzsdk.userlogin.wechat.verifyWechat

internal class LoggedInWechatVerifier(private val fragment: DjxMustFragment) :
    (UserInfoState) -> Unit {

    override fun invoke(userState: UserInfoState) {
        if (userState is UserInfoState.Success && UserInfoStore.wechatVerifyStatus() != 1) {
            fragment.verifyWechat { WechatLoginCallback(fragment).invoke(it) }
        }
    }

}
