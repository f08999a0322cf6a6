/*
 * Calls the unbind endpoint in the activity's lifecycleScope and maps the outcome for the
 * callback. Success becomes TokenState with the stored token, and Failure carries the exception
 * message. The callback does not run if the scope is cancelled first.
 */
package com.hz.wzsdk.userlogin.wechat.unbind

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.userlogin.LoginRepositoryImpl
import com.hz.wzsdk.userlogin.LoginResult
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * 解绑当前用户的微信，成功回调 TokenState（当前用户 token 不变）。
 */
fun unbindWechat(activity: AppCompatActivity, block: (LoginResult) -> Unit) {
    activity.lifecycleScope.launch {
        when (val result = LoginRepositoryImpl().unbindWechat()) {
            is ApiResult.Outcome.Success -> block(LoginResult.TokenState(AppConfig.getToken()))
            is ApiResult.Outcome.Failure -> block(LoginResult.Failure(result.exception.message))
        }
    }
}
