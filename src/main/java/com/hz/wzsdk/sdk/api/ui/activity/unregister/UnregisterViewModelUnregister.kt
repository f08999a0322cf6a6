/*
 * Delegates account unregistration to the view model's source, returning its ApiResult unchanged.
 */
package com.hz.wzsdk.sdk.api.ui.activity.unregister

import com.hz.wzsdk.userlogin.entity.LogOutData

suspend fun UnregisterViewModel.fetchUnregisterData(): RepositoryContracts.ApiResult<LogOutData> {
    return source.unregisterAccount()
}
