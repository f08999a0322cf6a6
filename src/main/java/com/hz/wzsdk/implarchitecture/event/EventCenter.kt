/*
 * Holds one lazily created, process-wide EventLiveData for ban events, so every caller of
 * getBlackInfoEvent observes the same instance.
 */
package com.hz.wzsdk.implarchitecture.event

/**
 * 进程内共享的事件：发送方用 [sendEvent] 发出，页面按生命周期观察。
 */
object EventCenter {

    private val blackInfo by lazy { EventLiveData<Unit>() }

    /** 黑名单（封禁）事件 */
    fun getBlackInfoEvent(): EventLiveData<Unit> = blackInfo
}
