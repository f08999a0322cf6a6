/*
 * Both cases are singletons, so callers test them with is.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

/**
 * 解锁方式：看视频解锁（剧集解锁广告位），或未选定 / 取消（仅解锁广告位）。
 */
sealed class RewardUnlock {
    object Cancel : RewardUnlock()
    object VideoWatchUnlock : RewardUnlock()
}
