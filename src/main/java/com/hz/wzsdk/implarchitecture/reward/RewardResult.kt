/*
 * Result and event types of the reward flow. RewardResult carries the reward-point key with
 * success or failure, and RewardPointEvent reports a claim tap with its sign. RewardInfoState
 * lists the dialog-button and video outcomes the flow waits for.
 */
package com.hz.wzsdk.implarchitecture.reward

/**
 * 一次领奖的结果，key 为奖励点（“key#次数”）。
 */
sealed class RewardResult(val key: String?) {
    class Success(key: String?) : RewardResult(key)
    class Failed(key: String?) : RewardResult(key)
}

/**
 * 奖励点弹窗上发生的事。
 */
sealed class RewardPointEvent {
    /** 点了领取，sign 为奖励点 */
    class RewardSignedEvent(private val sign: String?) : RewardPointEvent() {
        fun getSign(): String? = sign
    }
}

/**
 * 领奖流程中等待的结果（弹窗按钮、广告），经 RewardInfoFragment.callBack 送入流程。
 */
sealed class RewardInfoState {
    /** 点了主按钮（领取 / 翻倍） */
    data object Signed : RewardInfoState()
    /** 点了小额领取 */
    data object Little : RewardInfoState()
    /** 视频播完后关闭 */
    data object Rewarded : RewardInfoState()
    /** 视频未看完就关了 */
    data object Cancelled : RewardInfoState()
    /** 视频加载或展示失败 */
    data object Failed : RewardInfoState()
}
