/*
 * Lets startup initializers receive the Application directly by casting the context's
 * applicationContext, and the empty dependency list means no other initializer must run first.
 */
package com.hz.wzsdk.implarchitecture.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.startup.Initializer

/**
 * androidx.startup 初始化器基类：create 时把 Application 交给 [init]。
 */
abstract class BaseInitializer<VM : ViewModel> : Initializer<Unit> {

    abstract val model: VM

    abstract fun init(application: Application)

    override fun create(context: Context) {
        init(context.applicationContext as Application)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
