/*
 * App Startup initializer that opens SPUtils storage with the given context; it declares no
 * dependencies, so other initializers can list it to run after it.
 */
package com.hz.wzsdk.implarchitecture.init

import android.content.Context
import androidx.startup.Initializer
import com.hz.wzsdk.implarchitecture.sp.SPUtils

/**
 * 最先运行的初始化器：打开本地 SP 存储。
 */
class SPUtilsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        SPUtils.init(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
