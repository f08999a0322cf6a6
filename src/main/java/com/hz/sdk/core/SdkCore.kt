/*
 * Holds the server host; volatile, so every thread reads the value from the latest setHost.
 */
package com.hz.sdk.core

/**
 * SDK 核心配置：当前使用的服务端域名。
 */
object SdkCore {

    @Volatile
    var host: String = ""
        private set

    @JvmStatic
    fun setHost(host: String) {
        this.host = host
    }
}
