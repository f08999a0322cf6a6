/*
 * Posts Unit; several posts made before delivery may reach observers as one.
 */
package com.hz.wzsdk.implarchitecture.event

/** 发出一次事件：观察者在主线程收到。 */
fun sendEvent(event: EventLiveData<Unit>) {
    event.postValue(Unit)
}
