/*
 * Keeps one shared, mutable map of request headers that is built from AppConfig the first time it
 * is read. The setters write into that same map, and the device id and token setters also save
 * their value back through AppConfig. clearHeaders empties the map but does not rebuild it, so
 * only later setters or putHeaders fill it again. getHeaders and headerMap both return the live
 * map, so readers see every later change.
 */
package com.hz.wzsdk.implarchitecture.net.header

import com.hz.wzsdk.implarchitecture.config.AppConfig

object HeaderWrapper {


    /**
     * 设备id
     */
    fun setDeviceId(deviceId: String) {
        // On the first call this builds the map from AppConfig, and the new device id then
        // overwrites the seeded one.
        val headerMap = headerMap()
        headerMap[deviceIdKey] = deviceId
        AppConfig.setDeviceId(deviceId)

        // Refreshes the other AppConfig-backed headers. skType is not in this list, so after
        // clearHeaders it is not restored here. A channel id set by setChannelId is kept.
        putHeaders(
            hzTokenKey to AppConfig.getToken(),
            tokenKey to AppConfig.getToken(),
            appidKey to AppConfig.getAppId(),
            cidKey to (headerMap[cidKey] ?: AppConfig.getChannelId()),

            packageNameKey to AppConfig.getPackageName(),
            appNameKey to AppConfig.getAppName(),
            appVersionCodeKey to AppConfig.getAppVersionCode(),
            appVersionNameKey to AppConfig.getAppVersionName(),
            brandKey to AppConfig.getBrand(),
            modelKey to AppConfig.getModel(),
            networkTypeKey to AppConfig.getNetworkType(),
            appSignKey to AppConfig.getAppSign(),
            appMd5Key to AppConfig.getAppMd5(),
        )


    }

    /**
     * Pairs are written in order, so if a key repeats, the last pair wins.
     */
    fun putHeaders(vararg pairs: Pair<String, String>) {
        for ((key, value) in pairs) {
            headerMap()[key] = value
        }
    }


    /**
     * 渠道号
     */
    fun setChannelId(channelId: String) {
        val headerMap = headerMap()
        // Only the header changes; a later setDeviceId keeps it (clearHeaders drops it).
        headerMap[cidKey] = channelId
    }

    /**
     * 获取所有的头部信息
     */
    fun getHeaders(): Map<String, String> {
        // Returns the map object itself, not a copy, so callers see later writes and clears.
        return headerMap()
    }

    /**
     * 设置token
     */
    fun setToken(token: String) {
        // Both token keys get the same value, so either header name carries the current token.
        val headerMap = headerMap()
        headerMap[tokenKey] = token
        headerMap[hzTokenKey] = token

        // Saving to AppConfig means the token survives a later setDeviceId refresh after
        // clearHeaders.
        AppConfig.setToken(token)
        UserTokenStore.setToken(token)


    }


    fun clearHeaders() {
        // The lazy holder already has its value and will not run again, so the map stays empty
        // until something writes to it.
        headerMap().clear()
    }

    /**
     * Runs once, on the first headerMap call. After that, changes made in AppConfig reach the map
     * only through the setters.
     */
    private val headerLazy: Lazy<MutableMap<String, String>> = lazy {
        mutableMapOf(
            hzTokenKey to AppConfig.getToken(),
            tokenKey to AppConfig.getToken(),
            appidKey to AppConfig.getAppId(),
            cidKey to AppConfig.getChannelId(),

            packageNameKey to AppConfig.getPackageName(),
            appNameKey to AppConfig.getAppName(),
            appVersionCodeKey to AppConfig.getAppVersionCode(),
            appVersionNameKey to AppConfig.getAppVersionName(),
            deviceIdKey to AppConfig.getDeviceId(),
            brandKey to AppConfig.getBrand(),
            modelKey to AppConfig.getModel(),
            networkTypeKey to AppConfig.getNetworkType(),
            appSignKey to AppConfig.getAppSign(),
            appMd5Key to AppConfig.getAppMd5(),
            skTypeKey to "1",
        )
    }

    /**
     * 获取头部集合
     */
    fun headerMap(): MutableMap<String, String> = headerLazy.value

    // ================== Key 值 ==================
    const val appVersionNameKey = "appVersionName"
    const val cidKey = "cid"
    const val deviceIdKey = "deviceId"
    const val brandKey = "brand"
    const val packageNameKey = "packageName"
    const val modelKey = "model"
    const val appidKey = "appid"
    const val tokenKey = "token"
    const val appVersionCodeKey = "appVersionCode"
    const val networkTypeKey = "networkType"
    const val skTypeKey = "skType"
    const val appSignKey = "appSign"
    const val appNameKey = "appName"
    /**
     * It is always written together with tokenKey.
     */
    const val hzTokenKey = "hzToken"
    const val appMd5Key = "appMd5"
}
