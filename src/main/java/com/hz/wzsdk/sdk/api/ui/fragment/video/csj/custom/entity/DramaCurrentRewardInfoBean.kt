package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

/**
 *  ClassName:      DramaCurrentRewardInfoBean
 */
data class DramaCurrentRewardInfoBean(
    val rewardId: Int,
    val progressRatio: Int,   //当前宝箱领取进度  百分比值
    val availableGold: Int,   //当前可领取金币
    val status: Int,  //当前宝箱状态
    val currentStage: Int,   //当前是第几个宝箱
    val notRewardGold: Int,   //剩余多少金币宝箱可领取
    val obtainedGold: Int,    //已领取金币
    val waitingReceiveGold: Int,   //待领取金币
    val notUnlockNum: Int    //未解锁集数
)
