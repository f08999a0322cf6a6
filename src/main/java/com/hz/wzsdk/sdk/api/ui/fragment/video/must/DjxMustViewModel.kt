/*
 * Loads a paged drama list, sends join and give-up requests through VideoRepositoryImpl, and
 * publishes each outcome on its own LiveData for the UI to observe. Every public request runs
 * inside launchIO and wraps the repository call in fetchPayload with a fresh default result. It
 * then reads decryptData, errCode or error from the returned result. The drama list passes through
 * addAdData, which inserts placeholder rows before posting. Values are sent with postValue, so
 * when several arrive quickly an observer may see only the latest one.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import androidx.lifecycle.MutableLiveData

import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.ErrorCodeEnum
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaListResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustDjxDrama

import app.stat.util.valueOrDefault

import java.util.LinkedList

class DjxMustViewModel : BaseViewModel() {
    companion object {
        /**
         * Page size sent with every list request; pageNum is passed through unchanged.
         */
        const val PAGE_COUNT = 30
    }

    private val source by lazy { VideoRepositoryImpl() }

    /**
     * 间隔加入广告
     */
    private val adStep by lazy {
        (DynamicConfig.getConfig()?.appIn?.itemIntervalNum).valueOrDefault(3) * 3
    }

    val dramaList by lazy { MutableLiveData<List<MustDjxDrama>>() }
    val isOldUser by lazy { MutableLiveData<Int>() }
    val activityRule by lazy { MutableLiveData<String>() }
    val joinDetail by lazy { MutableLiveData<DramaJoinDetailBean>() }
    /**
     * Pairs the outcome with the drama that was requested, so observers know which item it belongs
     * to. Status 0 means joined, 1 not eligible, 2 already joined and 3 any other failure.
     */
    val joinResult by lazy { MutableLiveData<Pair<DramaJoinResultBean, DramaBean>>() }
    /**
     * Both give-up LiveDatas carry the status that was sent, not a value from the server.
     */
    val giveUpSuccess by lazy { MutableLiveData<Int>() }
    val giveUpFail by lazy { MutableLiveData<Int>() }

    /**
     * 设置广告占位
     */
    private fun addAdData(list: List<DramaBean>) {
        val newList = LinkedList<MustDjxDrama>()
        list.forEachIndexed { index, drama ->
            newList.add(MustDjxDrama(0, 1, drama))
            // The index counts from 1 here. With adStep 9 and 20 dramas, placeholders follow
            // indices 8 and 17, giving 22 rows, and the trailing partial group gets none.
            if ((index + 1) % adStep == 0) {
                newList.add(MustDjxDrama(1, 3))
            }
        }
        dramaList.postValue(newList)
    }

    /**
     * 放弃
     */
    fun giveUpDrama(shortPlayInfoId: Long, status: Int) = launchIO {
        val defaultResult = CommonResult<Any?>()
        val result: CommonResult<Any?> = fetchPayload(result = defaultResult) {
            source.giveUpDrama(shortPlayInfoId, status)
        }
        // 返回默认值或 error 不为 false 时视为失败
        if (result != defaultResult && result.error == false) {
            giveUpSuccess.postValue(status)
        } else {
            giveUpFail.postValue(status)
        }
    }

    fun joinDrama(drama: DramaBean) = launchIO {
        val result: CommonResult<DramaJoinResultBean> = fetchPayload(result = CommonResult()) {
            source.getDramaJoinResult(drama.id)
        }
        // 是否参与成功
        result.decryptData?.let {
            // Any non-null payload counts as success, and its status is forced to 0 whatever the
            // server sent.
            joinResult.postValue(it.copy(status = 0) to drama)
            return@launchIO
        }
        when (result.errCode) {
            // 之前参与了
            ErrorCodeEnum.MUST_DRAMA_ALREADY_JOIN.code -> {
                joinResult.postValue(DramaJoinResultBean(status = 2, msg = result.msg) to drama)
            }
            // 暂时没参与，不满足条件
            ErrorCodeEnum.MUST_DRAMA_NOT_MEET.code -> {
                joinResult.postValue(DramaJoinResultBean(status = 1, msg = result.msg) to drama)
            }

            else -> {
                // 未知异常
                joinResult.postValue(
                    DramaJoinResultBean(
                        status = 3,
                        msg = "网络异常，请检查网络"
                    ) to drama
                )
            }
        }
    }

    fun requestDramaList(pageNum: Int) = launchIO {
        val result: CommonResult<DramaListResultBean<DramaBean>> = fetchPayload(result = CommonResult()) {
            source.getMustDramaList(pageNum, PAGE_COUNT)
        }
        // A missing payload or list posts null rather than an empty list, so observers must handle
        // null.
        val newList: List<DramaBean>? = result.decryptData?.list
        newList?.let {
            addAdData(it)
        } ?: let {
            dramaList.postValue(null)
        }
        // Falls back to 1 when the payload is absent.
        isOldUser.postValue(result.decryptData?.isOldUser ?: 1)
        activityRule.postValue(result.decryptData?.activityRule)
    }

    fun getJoinDetail() = launchIO {
        val result: CommonResult<DramaJoinDetailBean> = fetchPayload(result = CommonResult()) {
            source.getDramaJoinDetail()
        }
        // Posts null when the request produced no payload.
        joinDetail.postValue(result.decryptData)
    }

    /** 看完全部：领取已达成阶段的奖励并结束本剧（放弃码 1） */
    fun receiveReward(detail: DramaJoinDetailBean) = giveUpDrama(detail.shortPlayInfoId, 1)
}
