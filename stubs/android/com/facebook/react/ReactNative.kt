/*
 * Stand-in for React Native (com.facebook.react:react-android, not served): the host types that App uses.
 * No JS engine runs here; the types only let App build its ReactNativeHost as it would on a device.
 */
package com.facebook.react

import android.app.Application

interface ReactPackage

interface ReactHost

interface ReactApplication {
    val reactNativeHost: ReactNativeHost
    val reactHost: ReactHost
}

abstract class ReactNativeHost(val application: Application) {
    abstract fun getUseDeveloperSupport(): Boolean
    protected abstract fun getPackages(): MutableList<ReactPackage>
    protected open fun getJSMainModuleName(): String = "index.android"
    protected open fun getJSBundleFile(): String? = null
}

/** Autolinking's generated list: no autolinked native packages here. */
class PackageList(private val host: ReactNativeHost) {
    val packages: ArrayList<ReactPackage> = ArrayList()
}
