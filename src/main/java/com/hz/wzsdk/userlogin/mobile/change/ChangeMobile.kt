/*
 * Shows the phone-change dialog and, through its change callback, reports the token as AppConfig
 * holds it at callback time.
 */
package com.hz.wzsdk.userlogin.mobile.change

import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.userlogin.LoginResult

/**
 * 换绑手机号：弹出 MobileChangeDialog，换绑成功后回调 TokenState（当前用户 token 不变）。
 */
fun changeMobile(activity: AppCompatActivity, block: (LoginResult) -> Unit) {
    MobileChangeDialog().apply {
        setChangeCallBack { block(LoginResult.TokenState(AppConfig.getToken())) }
        show(activity.supportFragmentManager)
    }
}
