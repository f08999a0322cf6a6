/*
 * Claims a drama stage reward and loads the join detail through the video repository inside
 * launchIO, posting each outcome to its own LiveData for observers; the two calls are independent
 * and share only the lazily built repository.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.lifecycle.MutableLiveData

import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaStageRewardInfoBean

class JoinRewardViewModel : BaseViewModel() {
    private val source by lazy { VideoRepositoryImpl() }

    val getRewardSuccess by lazy { MutableLiveData<DramaStageRewardInfoBean>() }

    val joinDetail by lazy { MutableLiveData<DramaJoinDetailBean>() }

    /**
     * The claimed item itself is posted, not the server reply, and a null result also skips
     * posting.
     */
    fun getReward(rewardItem: DramaStageRewardInfoBean, shortPlayInfoId: Long) = launchIO {
        val result = fetchPayload { source.getMustDramaReward(rewardItem.id, shortPlayInfoId.toString()) }
        // The reward item is reported as claimed only when the server took the claim
        if (result?.error == false) getRewardSuccess.postValue(rewardItem)
    }

    fun getJoinDetail() = launchIO {
        // An empty result stands in when the request yields nothing
        val result = fetchPayload(result = CommonResult<DramaJoinDetailBean>()) { source.getDramaJoinDetail() }
        // postValue works off the main thread and delivers to observers later.
        joinDetail.postValue(result.decryptData)
    }
}
