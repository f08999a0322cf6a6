package com.hz.wzsdk.implarchitecture.util

import android.util.Log

/**
 * 调试日志，统一 tag 为 [TAG]。
 */
object DebugLogger {

    const val TAG = "wzsdk"

    fun log(msg: String) = log(TAG, msg)

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun d(tag: String, msg: String) = log(tag, msg)

    fun logWithTag(tag: String, msg: String) = log(tag, msg)
}
