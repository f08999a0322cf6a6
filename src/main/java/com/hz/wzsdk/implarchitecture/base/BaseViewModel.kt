/*
 * Lets subclasses start coroutines on the IO or Default dispatcher within viewModelScope and
 * unwrap Outcome results through fetchPayload. Failures go to exceptionState, which BaseActivity
 * and BaseFragment observe.
 */
package com.hz.wzsdk.implarchitecture.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * ViewModel 基类：在 IO 线程发请求，失败通过 [exceptionState] 交给页面处理。
 */
open class BaseViewModel : ViewModel() {

    /** 请求失败，页面基类观察后交给 handleException */
    val exceptionState by lazy { EventLiveData<ApiResult.Outcome.Failure>() }

    /**
     * Jobs end when the ViewModel is cleared, because they run in viewModelScope.
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO, block = block)

    fun launchDefault(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Default, block = block)

    /** 成功返回数据；失败时通知 [exceptionState] 并返回 null。 */
    suspend fun <T> fetchPayload(block: suspend () -> ApiResult.Outcome<T>): T? = unwrap(block(), null)

    /** 成功返回数据；失败时通知 [exceptionState] 并返回 [result]。 */
    suspend fun <T> fetchPayload(result: T, block: suspend () -> ApiResult.Outcome<T>): T = unwrap(block(), result)

    /**
     * Only a returned Failure is reported; exceptions thrown by block itself are not caught here.
     * Example: fetchPayload(emptyList()) { … } yields the empty list on Failure.
     */
    private fun <T> unwrap(outcome: ApiResult.Outcome<T>, result: T): T = when (outcome) {
        is ApiResult.Outcome.Success -> outcome.data
        is ApiResult.Outcome.Failure -> {
            // postValue is used because callers usually run on IO threads; observers get the value
            // later on the main thread.
            exceptionState.postValue(outcome)
            result
        }
    }
}
