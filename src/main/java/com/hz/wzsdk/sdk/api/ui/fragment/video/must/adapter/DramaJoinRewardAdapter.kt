/*
 * Binds each stage reward row of the join progress list, showing its name, its gold with a plus
 * sign, and a status text chosen from the status code.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.adapter

import com.hz.wzsdk.implarchitecture.base.RVAdapter
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaStageRewardInfoBean

/**
 * 参与进度里的阶段奖励：阶段名、金币和状态（0 未完成，1 已领取，3 可领取）。
 */
class DramaJoinRewardAdapter : RVAdapter<DramaStageRewardInfoBean>(R.layout.item_drama_join_reward) {

    override fun convert(vH: ViewHolder?, item: DramaStageRewardInfoBean, position: Int) {
        // If the holder is null, all three setText calls are skipped.
        vH?.setText(R.id.tvStageName, item.stageName)
        vH?.setText(R.id.tvStageGold, "+${item.availableGold}")
        // Example: status 2 matches neither 1 nor 3, so it shows "未完成".
        vH?.setText(R.id.tvStageStatus, when (item.status) { 1 -> "已领取"; 3 -> "领取"; else -> "未完成" })
    }
}
