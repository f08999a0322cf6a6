/*
 * Thin wrapper over android.util.Log. log, d, debug and logWithTag all write Log.d, info writes
 * Log.i, and error writes Log.e. The overloads without a tag use TAG. @JvmStatic lets Java call
 * them as static methods.
 */
package com.hz.wzsdk.implarchitecture.util

import android.util.Log

/**
 * 调试日志，统一 tag 为 [TAG]。
 */
object DebugLogger {

    const val TAG = "wzsdk"

    @JvmStatic
    fun log(msg: String) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun info(msg: String) = info(TAG, msg)

    @JvmStatic
    fun error(msg: String, error: Throwable?) {
        Log.e(TAG, msg, error)
    }

    fun logWithTag(tag: String, msg: String) = log(tag, msg)
}
