/*
 * Holds one drama's join details: its identifiers, title, description and cover, gold amounts,
 * episode counts, progress values and an optional list of stage rewards, each a
 * DramaStageRewardInfoBean.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

/**
 * All fields are read-only, and the three text fields and rewardList may be null, so readers must
 * handle their absence.
 */
data class DramaJoinDetailBean(
    val id:Long,
    val shortPlayInfoId:Long,
    val shortPlayId:Long,
    val shortPlayName:String?,
    val shortPlayDesc:String?,
    val coverImage:String?,
    /** 可得金币 */
    val availableGold:Int,
    /** 已获得金币 */
    val obtainedGold:Int,
    /** 未领取金币 */
    val notRewardGold:Int,
    /** 待领取金币 */
    val waitingReceiveGold:Int,
    /** 总集数 */
    val episodesNum:Int,
    /** 当前观看集数 */
    val currentWatchEpisodes:Int,
    /** 完播进度 */
    val completeProgress:Int,
    /** 即将获得阶段的进度 */
    val nextStageProgress:Int,
    /** 解锁集数 */
    val unlockEpisodesNum:Int,
    /** 免费观看集数 */
    val freeEpisodes:Int,
    /** 阶段进度奖励 */
    val rewardList:List<DramaStageRewardInfoBean>?
)
