/*
 * Counts short drama views and decides when to signal an info-flow slot and a reward point, using
 * intervals read from the dynamic config. initLocalData must run first to set the intervals. While
 * both intervals stay zero, startDelayCount only bumps the counter and posts videoCountState. Each
 * startDelayCount cancels the pending one, so only a video kept on screen for two seconds counts.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj

import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import com.hz.wzsdk.implarchitecture.event.sendEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.random.Random

class VideoDjViewModel : BaseViewModel() {

    companion object {
        const val SP_VIDEO_BUBBLE_COUNT = "sp_video_dj_bubble_count"
        const val SP_JC_BUBBLE_COUNT = "sp_video_djx_bubble_count"
    }

    val infoFlowState by lazy { MutableLiveData<Unit>() }
    val rewardPointState by lazy { MutableLiveData<RewardPointEnum>() }
    val videoCountState by lazy { MutableLiveData<Unit>() }

    val videoNextEvent by lazy { EventLiveData<Unit>() }

    private var countJob: Job? = null

    /**
     * Counted views since this model was created. It is never reset, so the modulo checks fire on
     * every multiple of an interval.
     */
    private var videoCount = 0
    private var infoIntervalNum = 0
    private var videoIntervalNum = 0

    fun initLocalData() = launchIO {
        val infoMinNum =  DynamicConfig.getConfigBean()?.appIn?.video?.shortvideoinfoadvideominnum ?: 0
        val infoMaxNum =  DynamicConfig.getConfigBean()?.appIn?.video?.shortvideoinfoadvideomaxnum ?: 0
        // A zero or missing bound leaves infoIntervalNum at 0, which turns the info-flow signal
        // off. nextInt excludes its upper bound, so min 3 and max 6 gives 3, 4 or 5, and reversed
        // bounds are swapped.
        if (infoMinNum > 0 && infoMaxNum > 0) {
            if (infoMaxNum > infoMinNum) infoIntervalNum =
                Random.nextInt(infoMinNum, infoMaxNum)
            else if (infoMaxNum == infoMinNum) infoIntervalNum = infoMinNum
            else infoIntervalNum =
                Random.nextInt(infoMaxNum, infoMinNum)
        }
        // A value of 0 disables the reward point.
        videoIntervalNum = DynamicConfig.getConfigBean()?.appIn?.video?.shortDramaViewRedPacketFrequency ?: 0
    }

    fun nextVideo() {
        sendEvent(videoNextEvent)
    }

    fun startDelayCount() {
        // Cancelling first means that moving on within two seconds drops the count for the skipped
        // video.
        countJob?.cancel()
        countJob = launchIO {
            delay(2000)
            if (isActive) {
                videoCount++
                if (infoIntervalNum > 0 && videoCount % infoIntervalNum == 0) infoFlowState.postValue(Unit)
                if (videoIntervalNum > 0 && videoCount % videoIntervalNum == 0) rewardPointState.postValue(
                    RewardPointEnum.VideoNumReward
                )
                videoCountState.postValue(Unit)
            }
        }
    }

}
