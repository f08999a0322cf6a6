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
        /** 短剧 / 短视频的次数配置 */
        val video: VideoBean? = null,
        /** 剧场列表中广告位的间隔条数 */
        val itemIntervalNum: Int? = null,
        /** 解锁广告至少观看的时长（毫秒） */
        val vt: Long? = null,
        /** 短剧详情 Draw 广告间隔集数 */
        val dc: Int? = null,
        /** 提升收益：一次解锁的集数 */
        val unlockSet: Int? = null,
        /** 看视频直接解锁的集数 */
        val vsUnlockSet: Int? = null,
        /** 免费观看的集数，之后的剧集需解锁 */
        val videoUnlockSet: Int? = null,
        /** 贴片广告出现的播放秒数，分号分隔，如 "5;10;20" */
        val videoPatchPositions: String? = null,
    )

    data class VideoBean(
        /** 信息流广告间隔视频数的下限 / 上限 */
        val shortvideoinfoadvideominnum: Int? = null,
        val shortvideoinfoadvideomaxnum: Int? = null,
        /** 推荐页每看 N 个视频领一次奖励 */
        val shortDramaViewRedPacketFrequency: Int? = null,
        /** 短剧详情每看 N 个视频领一次奖励 */
        val shortvideovideogiftnum: Int? = null,
        /** 剧场列表红包位的间隔条数 */
        val shortDramaRedPacketIntervalCount: Int? = null,
        val boostRevenueUnlockEpisodes: Int? = null,
        val defaultUnlockedEpisodes: Int? = null,
        val videoWatchUnlockEpisodes: Int? = null,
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
