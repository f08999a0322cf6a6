/*
 * Holds the SDK's server host. On first access it picks the DomainEnum whose type matches
 * ConfigManager's domain type, keeps the first comma-separated host, and hands it to SdkCore.
 * After that, any value set on the host LiveData replaces the host and is pushed to SdkCore again,
 * so currentHost() and HostRewriteInterceptor follow dynamic domain changes.
 */
package com.hz.wzsdk.implarchitecture.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.hz.sdk.core.SdkCore
import com.hz.wzsdk.implarchitecture.config.ConfigManager
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import dispatch.TaskDispatcher

/**
 * 域名管理类
 *
 */
public object DomainManager {

    public var host: String = ""

    @get:JvmName("hostStateLazy")
    private val hostState by lazy {
        MutableLiveData<String>()
    }

    init {

        // If no DomainEnum has the configured type, first throws NoSuchElementException and object
        // initialization fails.
        DomainManager.host = DomainManager.resolveHost()

        // 多个域名以逗号分隔时只取第一个
        DomainManager.host = if (host.contains(",")) host.split(",")[0] else host

        SdkCore.setHost(host)

        TaskDispatcher.getInstance().post {
            DomainManager.observeHostState()
        }

    }

    /**
     * 监听domain动态化
     *
     */
    private fun observeHostState() {

        // Values posted here skip the comma split above and are used exactly as given.
        getHostState().observe(ProcessLifecycleOwner.get()) {
            DebugLogger.log("=======hostState===========" + it)
            DomainManager.host = it
            SdkCore.setHost(host)
        }


    }

    /**
     * 本地域名
     *
     */
    public fun currentHost(): String {
        return host
    }

    public fun getHostState(): MutableLiveData<String> {
        return hostState
    }


    private fun findDomainEnum(type: DomainType): DomainEnum {
        return DomainEnum.entries.first { it.type == type }
    }

    private fun resolveHost(): String {
        return findDomainEnum(ConfigManager.getDomainType()).host
    }
}
