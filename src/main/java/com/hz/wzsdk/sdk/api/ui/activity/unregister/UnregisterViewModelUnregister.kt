/*
 * Delegates account unregistration to the view model's source, returning its ApiResult unchanged.
 */
package com.hz.wzsdk.sdk.api.ui.activity.unregister

import com.hz.wzsdk.userlogin.entity.LogOutData
import network.ApiResult

suspend fun UnregisterViewModel.fetchUnregisterData(): ApiResult.Outcome<LogOutData> {
    return source.unregisterAccount()
}
