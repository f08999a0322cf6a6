/*
 * Keeps per-process stage progress for one drama in a singleton. bindDrama resets everything only
 * when the id changes; the reward and advice methods then read and update that shared state.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

/**
 * 必得短剧播放页的阶段状态（内存）：当前阶段、已领奖的阶段、是否已出过“建议结束”弹窗；换剧（bindDrama）时清空。
 */
object DramaStageState {

    private var dramaId = 0L
    private val rewardedStages = mutableSetOf<Int>()
    private var advised = false

    var stage = 0

    fun bindDrama(id: Long) {
        // Binding the same id again keeps the stage, the rewarded stages and the advised flag, so
        // progress survives coming back to the same drama.
        if (id == dramaId) return
        dramaId = id
        stage = 0
        rewardedStages.clear()
        advised = false
    }

    fun isStageRewarded(stage: Int): Boolean = stage in rewardedStages

    fun markStageRewarded(stage: Int) {
        rewardedStages.add(stage)
    }

    fun hasAdvised(): Boolean = advised

    fun markAdvise() {
        advised = true
    }

    /**
     * Clears only the advised flag, so the advice dialog can be shown again for the same drama.
     */
    fun resetAdvise() {
        advised = false
    }
}
