/*
 * Builds the listeners the short-drama SDK calls on the drama detail activity, and all of them
 * write into that activity's shared fields. The drama listener tracks the page, the play data and
 * the play start time, and checks the patch ad positions on each duration change. The unlock
 * listener asks for confirmation and sets how many episodes to unlock. It lets the activity's
 * unlock ad drive the SDK's reward check. At flow end it either goes back or reports the unlocked
 * episodes. The confirm dialog sets lastRewardSign, and the reward helpers reset the app status to
 * IDLE.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdCustomProvider
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.reward.RewardPointEvent
import com.hz.wzsdk.implarchitecture.reward.showRewardPointEvent
import com.hz.wzsdk.implarchitecture.widget.showConfirmDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.RewardUnlock
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoUnlockData

/*
 * 普通短剧详情页交给短剧 SDK 的回调：剧集播放监听、解锁流程、自定义 Draw 广告、贴片广告监听，以及解锁确认与奖励的后续动作。
 */

/** 剧集播放：记录当前集与观看数据（退出时上报），开始计数，到贴片位置时尝试展示贴片广告。 */
internal fun createListener(activity: CsjVideoDjxDetailActivity): IDJXDramaListener = object : IDJXDramaListener() {
    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        activity.currentPlayIndex = position
    }

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        activity.detailData.apply {
            fillFrom(activity.customDrama.id, map)
            // Scaled by 1000, e.g. 12 becomes 12000.
            activity.currentPlayTotalDuration = curViewingDuration * 1000
        }
        activity.lastVideoPlayTime = System.currentTimeMillis()
        activity.model.startDelayCount()
    }

    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
        activity.model.nextVideo()
    }

    override fun onDurationChange(current: Long) {
        // current is divided by 1000 and truncated, e.g. 15999 gives 15. Every callback within the
        // same whole second passes the same value to checkShowPatchAd.
        val second = (current / 1000).toInt()
        if (activity.patchPosition.contains(second)) activity.checkShowPatchAd(second)
    }
}

/**
 * 解锁：确认后由 SDK 请求本页的解锁广告（showCustomAd），看够时长即解锁；放弃、广告失败时回到上一集。
 * 看视频解锁一次解锁 videoWatchUnlockSet 集，其余解锁 onlyUnlockSet 集；解锁成功后上报解锁的剧集。
 */
internal fun createUnlockCallback(activity: CsjVideoDjxDetailActivity): IDJXDramaUnlockListener = object : IDJXDramaUnlockListener {
    // Set when the user answers the confirm and read again at flow end to size the report. It
    // lives across flows on this listener.
    private var unlockCount = 0

    override fun unlockFlowStart(drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback, map: Map<String, Any>?) {
        activity.currentUnlockIndex = drama.index
        activity.unlockData.apply {
            shortPlayInfoId = activity.customDrama.id.toString()
            shortPlayId = drama.id.toString()
            shortPlayName = drama.title ?: ""
            shortPlayClassification = drama.type ?: ""
            episodesNum = drama.total
        }
        // A cancel still confirms to the SDK, with 0 episodes and the sixth argument true.
        activity.requestUnlockConfirm { unlock ->
            unlockCount = if (activity.lastRewardSign.showRewardUnlock is RewardUnlock.VideoWatchUnlock) {
                activity.videoWatchUnlockSet
            } else {
                activity.onlyUnlockSet
            }
            val info = DJXDramaUnlockInfo(
                drama.id, if (unlock) unlockCount else 0, DJXDramaUnlockMethod.METHOD_AD, false, null, !unlock,
                DJXUnlockModeType.UNLOCKTYPE_DEFAULT
            )
            callback.onConfirm(info)
        }
    }

    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        activity.showUnlockLoading()
        // The first callback reports whether the ad unlocked, and only a video-watch unlock shows
        // the reward from reward.first. The last callback forwards the ad's ecpm once it shows.
        // Both hide the loading view.
        activity.showUnlockAd(activity.lastRewardSign, { unlocked, reward ->
            activity.hideUnlockLoading()
            callback.onRewardVerify(DJXRewardAdResult(unlocked))
            if (unlocked && reward.second is RewardUnlock.VideoWatchUnlock) activity.model.showReward(reward.first)
        }, { _, _ -> }, { ecpm ->
            activity.hideUnlockLoading()
            callback.onShow(ecpm)
        })
    }

    override fun unlockFlowEnd(drama: DJXDrama, status: IDJXDramaUnlockListener.UnlockErrorStatus?, map: Map<String, Any>?) {
        // Any error status goes back a step and skips the report.
        if (status != null) {
            activity.backToLast()
            return
        }
        // unlockCount is clamped to between 1 and the episodes left from drama.index. E.g. total
        // 20, index 18 and unlockCount 5 give 3; unlockCount 0 after a cancel gives 1.
        val count = unlockCount.coerceIn(1, (drama.total - drama.index + 1).coerceAtLeast(1))
        // 3 marks a multi-episode unlock and 1 a single one; unlockArray gets count - 1, e.g. 2
        // for the count 3 above.
        activity.unlockData.unlockType = if (count > 1) 3 else 1
        activity.unlockData.unlockEpisodes = activity.reportModel.unlockArray(drama.index, count - 1, drama.total)
        activity.unlockData.shortPlayType = VideoUnlockData.SHORT_PLAY_TYPE_NORMAL
        with(activity.unlockData) {
            activity.reportModel.mustUnlockReport(
                shortPlayInfoId, shortPlayId, shortPlayName, shortPlayClassification, episodesNum, unlockType,
                unlockEpisodes, sourceType, shortPlayType
            )
        }
    }
}

/** 剧集之间的自定义 Draw 广告：每次由 SDK 请求时新建一个广告位。 */
internal fun createAdCustomProvider(activity: CsjVideoDjxDetailActivity) = IDJXAdCustomProvider { _, _, callback ->
    callback.onCustomView(DramaDrawAdView(activity).also { activity.drawAdView = it })
}

/** 贴片广告：展示时暂停播放并记下位置，关闭时记下时间并恢复播放。 */
internal fun createPatchListener(position: Int, activity: CsjVideoDjxDetailActivity): AdCallbacks.AdListener2 =
    PatchAdListener(position, activity)

/** 解锁确认：看视频解锁（剧集解锁广告位，可得奖励）或放弃。 */
internal fun CsjVideoDjxDetailActivity.showUnlockConfirm(sign: String, block: (Boolean) -> Unit) {
    // The third callback runs when the dialog closes. confirmed keeps it from reporting a cancel
    // after the user chose to watch; the cancel button's own callback is empty.
    var confirmed = false
    showConfirmDialog(this, "解锁剧集", "观看一段视频即可解锁后续剧集", "看视频解锁", "取消解锁", {
        confirmed = true
        lastRewardSign.rewardSign = sign
        lastRewardSign.showRewardUnlock = RewardUnlock.VideoWatchUnlock
        block(true)
    }, {}, {
        // 取消或返回键关闭都算放弃
        if (!confirmed) {
            lastRewardSign.showRewardUnlock = RewardUnlock.Cancel
            block(false)
        }
    })
}

/** 退出挽留：看完视频后领取退出奖励（可看视频翻倍） */
internal fun CsjVideoDjxDetailActivity.showUnlockedReward(event: RewardPointEvent.RewardSignedEvent) {
    // Status returns to IDLE before the exit reward point is shown with the event's sign, or an
    // empty sign if that is null.
    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
    showRewardPointEvent(event.getSign().orEmpty(), RewardPointEnum.ExitReward.key, 1)
}

/**
 * Both end actions reset the status to IDLE; only the failure also shows a retry toast.
 */
internal fun CsjVideoDjxDetailActivity.createRewardFailAction() {
    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
    ToastUtils.showToast(this, "奖励领取失败，请重试")
}

internal fun CsjVideoDjxDetailActivity.createRewardCancelAction() {
    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
}
