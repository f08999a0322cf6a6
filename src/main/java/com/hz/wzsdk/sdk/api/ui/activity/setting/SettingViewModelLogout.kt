/*
 * Delegates logout to the view model's source, returning its ApiResult unchanged.
 */
package com.hz.wzsdk.sdk.api.ui.activity.setting

import com.hz.wzsdk.userlogin.entity.LogOutData
import network.ApiResult

/**
 * 注销账号
 */
suspend fun SettingViewModel.fetchLogOutData(): ApiResult.Outcome<LogOutData> {
    return source.logOut()
}
