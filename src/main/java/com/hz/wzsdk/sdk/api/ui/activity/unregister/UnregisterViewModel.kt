/*
 * Calls unregister on an IO coroutine. When the payload is not null, it clears the stored token
 * and posts the result as an event for UnregisterActivity.
 */
package com.hz.wzsdk.sdk.api.ui.activity.unregister

import androidx.lifecycle.LiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import com.hz.wzsdk.userlogin.entity.LogOutData

/**
 * 注销账号
 */
class UnregisterViewModel : BaseViewModel() {

    val source: UnregisterApi = UnregisterRepositoryImpl()

    private val unregisterData = EventLiveData<LogOutData>()

    /** 注销成功 */
    val unregisterState: LiveData<LogOutData> get() = unregisterData

    /** 失败时交给页面的 handleException */
    fun unregister() = launchIO {
        fetchPayload { fetchUnregisterData() }?.let {
            // The token is cleared before posting, so by the time the page's observer runs the
            // local session is already gone.
            HeaderWrapper.setToken("")
            unregisterData.postValue(it)
        }
    }
}
