/*
 * Describes one reward stage; status and stageName can change after construction.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

data class DramaStageRewardInfoBean(
    val id:Int,
    val progressRatio:Int,
    val availableGold:Int,
    var status:Int,
    var stageName:String = "无理阶段"
)
