/*
 * Keeps the token in a volatile field, so a value written on one thread is seen by others; only
 * setToken changes it.
 */
package com.hz.wzsdk.implarchitecture.net.header

/**
 * 当前登录用户的 token（内存），请求头由 HeaderWrapper 维护。
 */
object UserTokenStore {

    @Volatile
    var token: String = ""
        private set

    fun setToken(token: String) {
        this.token = token
    }
}
