/*
 * Runs a task once after a delay on a daemon timer thread; the wrapper cancels the timer after the
 * task, even if the task throws, so the thread ends.
 */
package com.hz.lib.xutil.common

import java.util.Timer
import java.util.TimerTask

object TimerUtils {

    /**
     * 延时 delay 毫秒执行一次 task（在计时器线程上）；执行后计时器随即结束。
     * 返回的 Timer 可在执行前 cancel 取消。
     */
    @JvmStatic
    fun delay(delay: Long, task: TimerTask): Timer {
        val timer = Timer(true)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, delay)
        return timer
    }
}
