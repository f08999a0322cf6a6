package com.hz.wzsdk.implarchitecture.config

/**
 * 宿主 App 的常量。
 */
object HostConstant {

    /** 微信开放平台 AppID，取自服务端动态配置；为空表示不启用微信登录。 */
    val wxAppId: String
        get() = DynamicConfig.getConfigBean()?.base?.wxAppId.orEmpty()
}
