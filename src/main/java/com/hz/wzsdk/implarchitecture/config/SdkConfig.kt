package com.hz.wzsdk.implarchitecture.config

/**
 * 第三方 SDK 所需的配置。
 */
object SdkConfig {

    /** 友盟一键登录的认证密钥，取自服务端动态配置，未下发时为空。 */
    fun authSdkInfo(): String = DynamicConfig.getConfigBean()?.base?.authSdkInfo.orEmpty()

    /** 登录页未返回 token 时沿用 App 当前持有的 token；没有时为 null。 */
    fun defaultToken(): String? = AppConfig.getToken().ifEmpty { null }
}
