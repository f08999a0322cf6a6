package com.hz.wzsdk.implarchitecture.net

/**
 * 网络环境，DomainEnum 以它区分正式、开发和体验环境的域名。
 */
sealed interface DomainType {

    /** 正式环境 */
    enum class NetEnvironment : DomainType { RELEASING }

    /** 开发环境 */
    data object Dev : DomainType

    /** 体验环境 */
    data object Experience : DomainType
}
