package com.hz.wzsdk.implarchitecture.config.entity

/**
 * 服务端动态配置。appIn 为应用内配置，mustAdConfig 为必得短剧页的同结构配置，base 为基础开关，
 * adIdConfig 为广告位 id。
 */
data class DynamicConfigBean(
    val appIn: AppInBean? = null,
    val mustAdConfig: AppInBean? = null,
    val base: BaseBean? = null,
    val adIdConfig: AdIdConfigBean? = null,
) {
    data class AppInBean(
        /** 手机号登录开关：1 开启 */
        val ismobileopen: Int = 0,
        /** 微信登录开关：1 开启 */
        val isweixinopen: Int = 0,
        val userNoticeConfig: UserNoticeConfig? = null,
    )

    data class UserNoticeConfig(
        val tips1: String? = null,
        val tips2: String? = null,
        val tips3: String? = null,
        val tips4: String? = null,
    )

    data class BaseBean(
        /** 强制申请存储权限：1 是 */
        val forceFile: Int? = null,
        /** 强制申请定位权限：1 是 */
        val forceLocation: Int? = null,
        /** 设置页显示注销入口：0 不显示 */
        val showlogout: Int? = null,
        /** 微信开放平台 AppID，未下发时不走微信登录 */
        val wxAppId: String? = null,
        /** 微信开放平台 AppSecret，微信 OAuth 换取 access_token 用 */
        val wxAppSecret: String? = null,
        /** 友盟一键登录（U-Verify）的认证密钥 */
        val authSdkInfo: String? = null,
    )

    data class AdIdConfigBean(
        val interstitialID: String? = null,
        val rewardID: String? = null,
        val drawID: String? = null,
        /** Draw 信息流广告间隔条数 */
        val drawIntervalCount: Int? = null,
    )
}
