/*
 * ViewModel for a short-drama detail screen. It counts videos watched for 3 seconds and posts
 * info-flow and video-count reward signals at intervals read from dynamic config. It also calls
 * the video repository to load unlock info, check and claim per-drama rewards, and give up a
 * drama, posting each result to LiveData. Work runs through launchIO, and initLocalData must run
 * before counting, because intervals left at 0 turn those signals off.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import com.hz.wzsdk.implarchitecture.event.sendEvent
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CsjUnlockInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.random.Random

class CsjVideoDjxDetailViewModel : BaseViewModel() {
    private val source: VideoRepositoryImpl by lazy {
        VideoRepositoryImpl()
    }

    val rewardPointState by lazy { MutableLiveData<RewardPointEnum>() }

    val infoFlowState by lazy { MutableLiveData<Unit>() }

    val videoCountState by lazy { MutableLiveData<Unit>() }

    private var countJob: Job? = null

    private var infoIntervalNum: Int = 0 // 信息流间隔视频数
    private var videoIntervalNum: Int = 0 // 视频领取现金间隔视频数

    private var videoCount = 0 // 视频模式间隔数记录，在视频播放3s后执行，划走不执行

    fun initLocalData() = launchIO {
        val minNum = DynamicConfig.getConfigBean()?.appIn?.video?.shortvideoinfoadvideominnum ?: 0
        val maxNum = DynamicConfig.getConfigBean()?.appIn?.video?.shortvideoinfoadvideomaxnum ?: 0
        if (minNum > 0 && maxNum > 0) {
            // Random.nextInt's upper bound is exclusive, so min 3 and max 6 give 3, 4 or 5;
            // reversed bounds are swapped, and equal bounds use that value. If either bound is 0
            // or less, infoIntervalNum stays 0 and info-flow signals never fire.
            infoIntervalNum = if (maxNum > minNum) {
                Random.nextInt(minNum, maxNum)
            } else if (maxNum == minNum) {
                minNum
            } else {
                Random.nextInt(maxNum, minNum)
            }
        }

        videoIntervalNum = DynamicConfig.getConfigBean()?.appIn?.video?.shortvideovideogiftnum ?: 0
    }

    val videoNextEvent by lazy { EventLiveData<Unit>() }

    fun nextVideo() {
        sendEvent(videoNextEvent)
    }

    fun startDelayCount() {
        // Cancelling the earlier job means a video swiped away within 3 seconds is never counted,
        // because only the newest job can reach the increment.
        countJob?.cancel()
        countJob = launchIO {
            delay(3000)
            // Skips the count if this job was cancelled during or just after the delay.
            if (isActive) {
                videoCount++
                if (infoIntervalNum > 0 && videoCount % infoIntervalNum == 0) {
                    infoFlowState.postValue(Unit)
                }

                if (videoIntervalNum > 0 && videoCount % videoIntervalNum == 0) {
                    rewardPointState.postValue(RewardPointEnum.VideoNumReward)
                }
                // Posted for every counted video, whether or not an interval was reached.
                videoCountState.postValue(Unit)
            }
        }
    }

    // 视频结束领取现金
    val unlockReward by lazy { EventLiveData<String>() }

    fun showReward(rewardStr: String) {
        unlockReward.postValue(rewardStr)
    }

    val unlockInfo by lazy { MutableLiveData<Pair<MustUnlockInfoBean?, CsjUnlockInfoBean>>() }

    fun getUnlockInfo(shortPlayInfoId: Long, csjUnlockInfoBean: CsjUnlockInfoBean) = launchIO {
        // Passing an empty CommonResult as the fallback keeps res non-null even if the request
        // fails.
        val res = fetchPayload<CommonResult<MustUnlockInfoBean>>(result = CommonResult()) {
            source.getMustUnlockInfo(shortPlayInfoId)
        }

        res.decryptData?.let {
            // 至少看一个视频
            it.adNum = it.adNum.coerceAtLeast(1)
        }

        // If the payload is null, null is paired with the caller's bean. Otherwise the copy
        // carries the requested dramaId.
        unlockInfo.postValue(res.decryptData?.copy(dramaId = shortPlayInfoId) to csjUnlockInfoBean)
    }

    // 获取当前短剧的现金领取信息
    val rewardInfo by lazy { MutableLiveData<DramaCurrentRewardInfoBean>() }
    fun checkRewardInfo(shortPlayInfoId: Long) = launchIO {
        val res = fetchPayload<DramaCurrentRewardInfoBean> {
            source.getDramaCurrentReward(shortPlayInfoId)
        }
        rewardInfo.postValue(res)
    }

    // 获取当前集数的现金领取信息
    val getRewardSuccess by lazy { MutableLiveData<DramaCurrentRewardInfoBean>() }
    fun getReward(rewardItem: DramaCurrentRewardInfoBean, shortPlayInfoId: Long) = launchIO {
        val res = fetchPayload<CommonResult<Any?>> {
            source.getMustDramaReward(rewardItem.rewardId, shortPlayInfoId.toString())
        }
        // Posts only when the result exists and error is false. A failed or null response posts
        // nothing.
        if (res?.error == false) getRewardSuccess.postValue(rewardItem)
    }

    // 看完全部视频领取
    val giveUpSuccess by lazy { MutableLiveData<Int>() }
    val giveUpFail by lazy { MutableLiveData<Int>() }
    fun getAllReward(shortPlayInfoId: Long, status: Int) = launchIO {
        // the default result is returned when the request fails
        val defaultResult = CommonResult<Any?>()
        val res = fetchPayload<CommonResult<Any?>>(result = defaultResult) {
            source.giveUpDrama(shortPlayInfoId, status)
        }
        // Success means "not equal to the fallback instance". A response that equals it under
        // CommonResult's equals is reported as a failure, with the same status.
        if (res != defaultResult) {
            giveUpSuccess.postValue(status)
        } else {
            giveUpFail.postValue(status)
        }
    }
}
