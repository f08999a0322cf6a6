package com.hz.wzsdk.userlogin.entity

/**
 * 登录接口返回：token 为验证码 / 一键登录换得的凭证或登录后的用户 token，mobile 为对应手机号，msg 为提示文案。
 */
data class LoginData(
    val token: String? = null,
    val mobile: String? = null,
    val msg: String? = null,
)
