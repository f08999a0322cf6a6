/*
 * Entry points for phone login and verification, all funnelling into loginByMobile. loginByMobile
 * reuses or adds a UI-less MobileVerifyFragment under one tag, starts its fast-login flow, and
 * waits for one value from the LiveData it returns. A TokenState is then exchanged with the
 * server: mobileLogin returns a user token, and checkMobile confirms the bound phone. Any other
 * result goes to the callback unchanged. When the server refuses with an account code, that code
 * is posted to the fragment's model, which raises the matching dialog.
 */
package com.hz.wzsdk.userlogin.mobile

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import com.hz.wzsdk.userlogin.LoginRepositoryImpl
import com.hz.wzsdk.userlogin.LoginResult
import com.hz.wzsdk.userlogin.dialog.AccountDialogEnum
import kotlinx.coroutines.launch
import network.ApiResult

private const val FRAGMENT_TAG = "MobileVerifyFragment"

/**
 * 手机号登录（一键登录，失败时短信登录），结束后回调；用于启动时的强制登录。
 */
fun mobileLogin(activity: AppCompatActivity, backFlag: Boolean, block: () -> Unit) {
    // Drops the LoginResult; the callback runs once the flow ends, whatever the outcome.
    loginByMobile(activity, backFlag, false) { block() }
}

/**
 * 验证手机号：[unbind] 为 false 时登录，成功回调 TokenState（用户 token）；为 true 时验证的须是当前绑定的手机号，
 * 成功回调 UnbindPhoneSuccess。
 */
fun verifyMobile(activity: AppCompatActivity, unbind: Boolean = false, block: (LoginResult) -> Unit) {
    loginByMobile(activity, true, unbind, block)
}

fun Fragment.verifyMobile(unbind: Boolean = false, block: (LoginResult) -> Unit) {
    verifyMobile(requireActivity() as AppCompatActivity, unbind, block)
}

/**
 * 需要登录时拉起手机号登录，结果回调给 [block]。
 */
fun Fragment.requireLogin(backFlag: Boolean, block: (LoginResult) -> Unit) {
    loginByMobile(requireActivity() as AppCompatActivity, backFlag, false, block)
}

/**
 * 在页面上挂一个 MobileVerifyFragment 取手机号凭证，再向服务端换取登录（或解绑验证）结果。
 */
private fun loginByMobile(activity: AppCompatActivity, backFlag: Boolean, unbind: Boolean, block: (LoginResult) -> Unit) {
    val manager = activity.supportFragmentManager
    val fragment = manager.findFragmentByTag(FRAGMENT_TAG) as? MobileVerifyFragment
        ?: MobileVerifyFragment().also { manager.beginTransaction().add(it, FRAGMENT_TAG).commitNowAllowingStateLoss() }
    val verify = fragment.fastLogin(backFlag)
    verify.observe(activity, object : Observer<LoginResult> {
        override fun onChanged(value: LoginResult) {
            // Removed on the first value, so each call handles one result even if the LiveData
            // emits again later.
            verify.removeObserver(this)
            if (value !is LoginResult.TokenState) {
                block(value)
                return
            }
            activity.lifecycleScope.launch { block(exchange(fragment, value.token, unbind)) }
        }
    })
}

private suspend fun exchange(fragment: MobileVerifyFragment, token: String, unbind: Boolean): LoginResult {
    val repository = LoginRepositoryImpl()
    val outcome = if (unbind) repository.checkMobile(token) else repository.mobileLogin(token)
    return when (outcome) {
        is ApiResult.Outcome.Success -> {
            val data = outcome.data.decryptData
            if (unbind) {
                LoginResult.Success.UnbindPhoneSuccess(data?.msg)
            } else {
                // A missing token becomes an empty string, which is still stored in the header and
                // returned as TokenState.
                val userToken = data?.token.orEmpty()
                HeaderWrapper.setToken(userToken)
                LoginResult.TokenState(userToken)
            }
        }

        is ApiResult.Outcome.Failure -> {
            val code = (outcome.exception as? ToastException)?.errCode
            // A refused account (cancelled, to be verified) gets its dialog from the fragment.
            if (code != null && AccountDialogEnum.isAccountCode(code)) fragment.model.setDialogCode(code)
            LoginResult.Failure(outcome.exception.message)
        }
    }
}
