/*
 * Suspend logout call of the settings page, which SettingViewModel reaches through
 * SettingRepositoryImpl.
 */
package com.hz.wzsdk.sdk.api.ui.activity.setting

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.userlogin.entity.LogOutData
import network.ApiResult

/**
 * 设置页：退出登录
 */
interface SettingApi : ApiServiceBase {

    suspend fun logOut(): ApiResult.Outcome<LogOutData>
}
