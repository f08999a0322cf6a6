package com.hz.wzsdk.implarchitecture.event

import androidx.lifecycle.MutableLiveData

/**
 * 事件 LiveData：可在任意线程 postValue，观察者在主线程收到。
 */
class EventLiveData<T> : MutableLiveData<T>()
