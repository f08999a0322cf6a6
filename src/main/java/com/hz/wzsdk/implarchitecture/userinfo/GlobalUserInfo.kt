package com.hz.wzsdk.implarchitecture.userinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.hz.wzsdk.architecture.extension.appViewModels

/**
 * 全局用户信息：各页面观察同一份状态（应用级 GlobalUserInfoViewModel 拉取的结果）。
 */
object GlobalUserInfo {

    private val model: GlobalUserInfoViewModel by appViewModels()

    /** 最近一次拉取成功的用户信息，新观察者立即收到当前值 */
    val userInfoLiveData: LiveData<UserInfoState.Success> by lazy {
        MediatorLiveData<UserInfoState.Success>().apply {
            addSource(model.infoState) { if (it is UserInfoState.Success) value = it }
        }
    }
}

/**
 * 重新拉取用户信息，拉取完成后把这次的结果（Success 或 Empty）回调一次。
 */
fun Any.requireLogin(block: (UserInfoState) -> Unit) {
    val model: GlobalUserInfoViewModel by appViewModels()
    // The current value, if any, is delivered at once by observeForever: it is the previous fetch, so it is skipped.
    var skipCurrent = model.infoState.value != null
    model.infoState.observeForever(object : Observer<UserInfoState> {
        override fun onChanged(value: UserInfoState) {
            if (skipCurrent) {
                skipCurrent = false
                return
            }
            model.infoState.removeObserver(this)
            block(value)
        }
    })
    model.userInfo()
}
