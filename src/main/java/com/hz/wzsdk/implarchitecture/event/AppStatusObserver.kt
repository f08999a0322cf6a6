package com.hz.wzsdk.implarchitecture.event

/**
 * APP 状态变化的监听者，由 [AppEventManager.registerStatusObserver] 注册。
 */
interface AppStatusObserver {

    /** 切换到了非空闲状态 [status] */
    fun changeToStatus(status: AppEventManager.AppStatus)

    /** 切换到了空闲状态 */
    fun changeToIdle()
}
