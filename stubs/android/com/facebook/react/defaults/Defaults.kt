/*
 * Stand-in for React Native's defaults (com.facebook.react.defaults, not served).
 */
package com.facebook.react.defaults

import android.app.Application
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost(application: Application) : ReactNativeHost(application) {
    protected open val isNewArchEnabled: Boolean get() = false
    protected open val isHermesEnabled: Boolean? get() = true
}

object DefaultReactHost {
    private val hosts = HashMap<ReactNativeHost, ReactHost>()

    /** One ReactHost per ReactNativeHost, as React Native keeps it. */
    fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
        hosts.getOrPut(reactNativeHost) { object : ReactHost {} }
}
