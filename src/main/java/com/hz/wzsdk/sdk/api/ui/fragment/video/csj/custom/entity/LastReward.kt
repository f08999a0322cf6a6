/*
 * Starts as an empty sign with Cancel, and the unlock confirm overwrites both.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

/**
 * 最近一次解锁对应的奖励：奖励标识与解锁方式，解锁广告按它选择广告位并把结果交回。
 */
class LastReward {
    var rewardSign: String = ""
    var showRewardUnlock: RewardUnlock = RewardUnlock.Cancel
}
