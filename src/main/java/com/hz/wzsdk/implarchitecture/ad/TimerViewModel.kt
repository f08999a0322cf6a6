/*
 * Drives the whole-app reminder: a single coroutine in viewModelScope waits, checks the privacy
 * state, and signals the shared wholeAppState, repeating until the state reports agreement.
 */
package com.hz.wzsdk.implarchitecture.ad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.sdk.api.module.whole.WholeAppManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 应用级计时器。
 */
class TimerViewModel : ViewModel() {

    /** 基本功能模式下定时通知，观察者提示用户开启全部功能；与 WholeAppManager.wholeAppState 是同一个信号 */
    val wholeAppState: MutableLiveData<Unit> get() = WholeAppManager.wholeAppState

    private var wholeAppJob: Job? = null

    /**
     * 基本功能模式（未同意隐私协议）下每 [WHOLE_APP_INTERVAL_MS] 通知一次 [wholeAppState]，同意后停止；
     * 计时已在进行时再次调用不会另开一个。
     */
    fun startWholeAppTimer() {
        // Prevents a second loop while one is running; a finished or cancelled job lets a new one
        // start.
        if (wholeAppJob?.isActive == true) return
        wholeAppJob = viewModelScope.launch {
            while (true) {
                // The wait comes first, so the first signal arrives one interval after the start,
                // at 60 s, then at 120 s, and so on.
                delay(WHOLE_APP_INTERVAL_MS)
                // Stops only on a state of 1; with no API registered the check fails, and signals
                // continue until the ViewModel is cleared.
                if (ServiceApi.getSdkFunApi()?.getPrivacyState() == 1) break
                wholeAppState.value = Unit
            }
        }
    }

    companion object {
        const val WHOLE_APP_INTERVAL_MS = 60_000L
    }
}
