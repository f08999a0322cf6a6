/*
 * Outcome passed to the login, verify and bind callbacks. Success is open so that an
 * UnbindPhoneSuccess still matches an is Success check.
 */
package com.hz.wzsdk.userlogin

/**
 * 登录流程的结果
 */
sealed class LoginResult {
    /** 登录（或验证）成功，token 为换得的凭证 */
    data class TokenState(val token: String) : LoginResult()

    /** 失败，errorMsg 为提示文案 */
    data class Failure(val errorMsg: String?) : LoginResult()

    /** 一键登录页的结束：转短信登录；解绑手机号成功时为 [UnbindPhoneSuccess] */
    open class Success : LoginResult() {
        class UnbindPhoneSuccess(val message: String?) : Success()
    }

    /** 用户返回 */
    object BackPressed : LoginResult()
}
