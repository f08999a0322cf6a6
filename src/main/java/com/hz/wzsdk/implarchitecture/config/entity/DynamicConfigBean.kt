/*
 * Describes the shape of the server's dynamic configuration, which DynamicConfig saves and
 * restores as Gson JSON. Every constructor parameter has a default, so a bean can be built from
 * only the values the server sent. appIn and mustAdConfig share the AppInBean shape. The nested
 * types group related counts, intervals and switches.
 */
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
    /**
     * The login switches are non-null and default to 0, so an absent switch reads as off. The
     * counts are nullable and stay null when absent, so each reader has to choose its own
     * fallback.
     */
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
        /** 页面切换广告：每 intervalNum 次切换请求一次 */
        val page: PageBean? = null,
        /** 关闭弹窗插屏的次数与间隔 */
        val event_advertising_configuration: EventAdConfig? = null,
        /** 激励视频后插屏的间隔次数范围 */
        val rewerdVideoAfterInterstitialIntervalNum: RewardRange? = null,
        /** 点击奖励的间隔次数范围：激励视频播放次数达到其中随机的 N 次后，奖励在下载安装提示弹窗里领取 */
        val clickRewardVideoIntervalNum: ClickRange? = null,
        val timerAd: TimerAdBean? = null,
        /** 贴片广告 */
        val prerollAdConfig: PrerollAdConfig? = null,
        /** Draw 信息流视频广告 */
        val drawVideoConfig: DrawVideoConfig? = null,
        val adtableplaque: Int? = null,
        val adjiliincp: Int? = null,
        /** 防刷：每 updatapopupnum 次关闭弹窗检测一次黑名单 */
        val antibrushupdata: AntiBrushConfig? = null,
    )

    /**
     * Every count defaults to null rather than 0, so a key the server left out can be told apart
     * from one it set to 0.
     */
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

    data class PageBean(val intervalNum: Int? = null)

    data class EventAdConfig(
        /** 关闭多少次弹窗后展示插屏，0 为不展示 */
        val closePop_ups_table_plaque: Int? = null,
        /** 两次关闭弹窗插屏的最小间隔（秒） */
        val interval_time_table_plaque: Int? = null,
    )

    /**
     * Unlike most counts here, both bounds default to 0 rather than null, so a missing range reads
     * as 0 to 0.
     */
    data class RewardRange(val rewerdMin: Int = 0, val rewerdMax: Int = 0)

    /**
     * As with RewardRange, both bounds default to 0, so a range with neither key set reads as 0 to
     * 0.
     */
    data class ClickRange(val clickMin: Int = 0, val clickMax: Int = 0)

    /** 定时广告 */
    class TimerAdBean

    /**
     * The units differ: the duration limit is in milliseconds and the gap between patches is in
     * seconds. For example, a limit of 60000 is one minute and a gap of 30 is half a minute. The
     * two non-null fields default to 0.
     */
    data class PrerollAdConfig(
        /** 剧集内可出现贴片的播放秒数 */
        val prerollAdPlacement: List<Int>? = null,
        /** 剧集总时长不足此值（毫秒）不出贴片 */
        val prerollAdDurationLimit: Long = 0,
        /** 每隔多少集出一次贴片 */
        val prerollAdIntervalCount: Int? = null,
        /** 两次贴片的最小间隔（秒） */
        val prerollAdIntervalSeconds: Int = 0,
    )

    data class DrawVideoConfig(val drawVideoIntervalCount: Int? = null)

    data class AntiBrushConfig(val updatapopupnum: Int? = null)

    data class UserNoticeConfig(
        val tips1: String? = null,
        val tips2: String? = null,
        val tips3: String? = null,
        val tips4: String? = null,
    )

    /**
     * The flags are nullable Ints. Their field comments give the meaningful value (1, or 0 for
     * showlogout), so an absent flag matches neither value. The app id, secret and auth key arrive
     * with the configuration rather than being built into the package.
     */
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
        /** 剧场页显示红包群入口：1 是 */
        val showRedGroup: Int? = null,
    )

    /**
     * Every field is nullable. AdConfig turns a missing id into an empty string and a missing
     * drawIntervalCount into 0.
     */
    data class AdIdConfigBean(
        val splashID: String? = null,
        val bannerID: String? = null,
        val interstitialID: String? = null,
        val fullVideoID: String? = null,
        val nativeID: String? = null,
        val rewardID: String? = null,
        val drawID: String? = null,
        /** Draw 信息流广告间隔条数 */
        val drawIntervalCount: Int? = null,
    )
}
