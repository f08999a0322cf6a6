/*
 * Holds the Application passed to init and runs blocks on the main thread; getContext throws until
 * init has run, since the field is lateinit.
 */
package com.hz.lib.xutil

import android.app.Application
import android.os.Handler
import android.os.Looper

/**
 * 工具库入口：保存 Application，并提供主线程调度。
 */
object XUtil {

    private lateinit var application: Application

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getContext(): Application = application

    /** 已在主线程时直接执行，否则投递到主线程。 */
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        // On the main thread the block runs synchronously, before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
