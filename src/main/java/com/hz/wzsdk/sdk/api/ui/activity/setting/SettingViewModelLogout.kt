/*
 * Delegates logout to the view model's source, returning its ApiResult unchanged.
 */
package com.hz.wzsdk.sdk.api.ui.activity.setting

import com.hz.wzsdk.userlogin.entity.LogOutData

/**
 * 注销账号
 */
suspend fun SettingViewModel.fetchLogOutData(): RepositoryContracts.ApiResult<LogOutData> {
    return source.logOut()
}
