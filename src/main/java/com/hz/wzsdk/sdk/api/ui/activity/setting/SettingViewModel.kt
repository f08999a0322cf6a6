/*
 * Runs logout on an IO coroutine. On success it clears the stored token and posts the returned
 * LogOutData to the page as a one-shot event.
 */
package com.hz.wzsdk.sdk.api.ui.activity.setting

import androidx.lifecycle.LiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import com.hz.wzsdk.userlogin.entity.LogOutData

/**
 * 设置页：解除手机号绑定（退出登录）。
 */
class SettingViewModel : BaseViewModel() {

    val source: SettingApi = SettingRepositoryImpl()

    private val logoutData = EventLiveData<LogOutData>()

    /** 解除绑定成功 */
    val logoutState: LiveData<LogOutData> get() = logoutData

    /** 失败时交给页面的 handleException */
    fun logout() = launchIO {
        // When fetchPayload gives null, the token is kept and no event is posted, so the page
        // stays logged in.
        fetchPayload { fetchLogOutData() }?.let {
            // The server ends the session: the app drops its token too.
            HeaderWrapper.setToken("")
            logoutData.postValue(it)
        }
    }
}
