/*
 * Keeps the latest server configuration in a volatile field, so readers on any thread see the
 * newest bean. setConfigBean also writes the bean to SPUtils as Gson JSON, and restore parses that
 * JSON back. All three getters return the same field.
 */
package com.hz.wzsdk.implarchitecture.config

import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.implarchitecture.sp.SPUtils

/**
 * 动态配置：服务端下发后保存在内存并缓存到本地，启动时先用本地缓存。
 */
object DynamicConfig {

    private const val KEY_CONFIG = "sp_dynamic_config"

    @Volatile
    private var configBean: DynamicConfigBean? = null

    fun getConfigBean(): DynamicConfigBean? = configBean

    fun getConfig(): DynamicConfigBean? = configBean

    fun getCache(): DynamicConfigBean? = configBean

    fun setConfigBean(bean: DynamicConfigBean) {
        configBean = bean
        SPUtils.put(KEY_CONFIG to ParamsWrapper.gson.toJson(bean))
    }

    /** 载入本地缓存的配置 */
    fun restore() {
        val json = SPUtils.getString(KEY_CONFIG)
        if (json.isNotEmpty()) configBean = ParamsWrapper.gson.fromJson(json, DynamicConfigBean::class.java)
    }
}
