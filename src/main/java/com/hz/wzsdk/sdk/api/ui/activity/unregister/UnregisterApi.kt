/*
 * Suspend unregister call of the account-deletion page, which UnregisterViewModel reaches through
 * UnregisterRepositoryImpl.
 */
package com.hz.wzsdk.sdk.api.ui.activity.unregister

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.userlogin.entity.LogOutData
import network.ApiResult

/**
 * 注销账号
 */
interface UnregisterApi : ApiServiceBase {

    suspend fun unregisterAccount(): ApiResult.Outcome<LogOutData>
}
