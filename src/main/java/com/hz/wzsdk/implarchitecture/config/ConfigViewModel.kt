/*
 * Runs the startup host check on an IO coroutine. It applies the saved host at once, fetches the
 * domain pool, then keeps or replaces the host, and last fetches and stores the dynamic
 * configuration. Each host change goes both to DomainManager.host and to its host state. The
 * dynamic config is fetched whatever the pool result was.
 */
package com.hz.wzsdk.implarchitecture.config

import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.repository.CenterRepositoryImpl
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.implarchitecture.util.DebugLogger

/**
 * 启动配置：校验本地域名，域名可用后拉取动态配置。
 */
class ConfigViewModel : BaseViewModel() {

    private val dataSource by lazy { CenterRepositoryImpl() }

    /**
     * 本地保存的域名（SP），没有时取系统属性 wzsdk.host（本机运行时由启动命令与测试设为服务端替身的地址）。
     */
    fun localHost(): String = SPUtils.getString(KEY_LOCAL_HOST).ifEmpty { System.getProperty(HOST_PROPERTY).orEmpty() }

    /**
     * 先用本地域名，再向服务端取域名池：本地域名在池中则保存下来，否则换成池中第一个域名。
     */
    fun checkLocalHostValid() = launchIO {
        val localHost = localHost()
        if (localHost.isNotEmpty()) applyHost(localHost)
        // Flattens every pool's domain list into one list of names. A failed fetch or empty lists
        // give an empty list, which leaves the saved host as it is.
        val hosts = fetchPayload { dataSource.fetchDomainPools() }?.decryptData
            ?.flatMap { it.domainNameList.orEmpty() }?.map { it.domainName }.orEmpty()
        DebugLogger.log(TAG, "local host: $localHost, domain pool: $hosts")
        if (hosts.isNotEmpty()) {
            // For example, saved "a" with pool [b, a] keeps "a", while saved "c", or no saved
            // host, switches to "b".
            val host = if (localHost in hosts) localHost else hosts.first()
            SPUtils.put(KEY_LOCAL_HOST to host)
            if (host != localHost) applyHost(host)
        }
        fetchPayload { dataSource.fetchDynamicConfig() }?.let {
            DynamicConfig.setConfigBean(it)
            DebugLogger.log(TAG, "dynamic config: $it")
        }
    }

    private fun applyHost(host: String) {
        // 直接生效，之后的请求都发往该域名；hostState 的观察者随后同步 SdkCore
        DomainManager.host = host
        DomainManager.getHostState().postValue(host)
    }

    companion object {
        private const val TAG = "ConfigViewModel"
        const val KEY_LOCAL_HOST = "sp_local_host"
        const val HOST_PROPERTY = "wzsdk.host"
    }
}
