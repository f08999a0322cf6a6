/*
 * Keeps one registered SDKFunApi in a volatile field; a later registration replaces the earlier
 * one.
 */
package com.hz.wzsdk.implarchitecture.api

/**
 * [SDKFunApi] 的持有者：业务模块初始化时注册，未注册时为 null。
 */
object ServiceApi {

    @Volatile
    private var sdkFunApi: SDKFunApi? = null

    fun getSdkFunApi(): SDKFunApi? = sdkFunApi

    fun setSdkFunApi(api: SDKFunApi) {
        sdkFunApi = api
    }
}
