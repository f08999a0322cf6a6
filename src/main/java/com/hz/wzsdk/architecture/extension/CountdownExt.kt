/*
 * Runs a once-per-second countdown as a coroutine in the caller's scope.
 */
package com.hz.wzsdk.architecture.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 在本作用域内倒计时 [seconds] 秒：立即回调 seconds，之后每秒回调剩余秒数，最后一次为 0。
 * 返回的 Job 取消后不再回调。
 */
fun CoroutineScope.startCountdown(seconds: Int, onTick: (Int) -> Unit): Job = launch {
    // For seconds = 3 this ticks 3, 2 and 1, then 0 after about three seconds; zero or negative
    // input ticks only 0.
    for (remaining in seconds downTo 1) {
        onTick(remaining)
        delay(1000L)
    }
    onTick(0)
}
