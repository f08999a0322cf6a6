package com.hz.wzsdk.implarchitecture.config

import androidx.lifecycle.ViewModel
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.sp.SPUtils

/**
 * 启动配置：校验本地保存的域名。
 */
class ConfigViewModel : ViewModel() {

    /**
     * 本地保存的域名（SP），没有时取系统属性 wzsdk.host（本机运行时由启动命令与测试设为服务端替身的地址）。
     */
    fun localHost(): String = SPUtils.getString(KEY_LOCAL_HOST).ifEmpty { System.getProperty(HOST_PROPERTY).orEmpty() }

    fun checkLocalHostValid() {
        val localHost = localHost()
        if (localHost.isNotEmpty()) applyHost(localHost)
    }

    private fun applyHost(host: String) {
        // 直接生效，之后的请求都发往该域名；hostState 的观察者随后同步 SdkCore
        DomainManager.host = host
        DomainManager.getHostState().postValue(host)
    }

    companion object {
        const val KEY_LOCAL_HOST = "sp_local_host"
        const val HOST_PROPERTY = "wzsdk.host"
    }
}
