/*
 * Holds the network environment chosen at startup; until init runs, getDomainType returns
 * DomainType.NetEnvironment.RELEASING. The bound phone is read straight from UserConfig.
 */
package com.hz.wzsdk.implarchitecture.config

import com.hz.wzsdk.implarchitecture.net.DomainType

/**
 * 运行环境配置：App 启动时选定网络环境，DomainManager 据此选取域名。
 */
object ConfigManager {

    private var domainType: DomainType = DomainType.NetEnvironment.RELEASING

    fun init(domainType: DomainType) {
        this.domainType = domainType
    }

    fun getDomainType(): DomainType = domainType

    /** 当前绑定的手机号，未绑定时为空。 */
    fun getBoundPhone(): String = UserConfig.getMobile()
}
