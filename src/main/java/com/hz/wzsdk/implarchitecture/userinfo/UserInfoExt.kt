/*
 * Starts a fresh user-info fetch through the app-level GlobalUserInfoViewModel; the result arrives
 * on its infoState, not here.
 */
package com.hz.wzsdk.implarchitecture.userinfo

import com.hz.wzsdk.architecture.extension.appViewModels

/**
 * 重新拉取当前用户信息，结果由 GlobalUserInfoViewModel.infoState 发出。
 */
fun Any.refreshUserInfo() {
    val model: GlobalUserInfoViewModel by appViewModels()
    model.userInfo()
}
