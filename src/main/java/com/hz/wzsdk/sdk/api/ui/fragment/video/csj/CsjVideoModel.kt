/*
 * Holds the widget LiveData and the activity-check result for the short drama and short video
 * screens. Each init function hands its params and this model to the matching init block
 * extension, run through launchIO or launchDefault. checkDramaActivity queries the repository and
 * posts the answer paired with the requesting DramaBean.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.AppKeys
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean

class CsjVideoModel : BaseViewModel() {

    /**
     * Created on first use, so the repository is only built once checkDramaActivity runs.
     */
    private val source by lazy { VideoRepositoryImpl() }

    val djxWidget by lazy { MutableLiveData<IDJXWidget>() }//短剧聚合
    val djxHomeWidget by lazy { MutableLiveData<IDJXWidget>() }//短剧视频列表和分类排序
    val djxDetailWidget by lazy { MutableLiveData<IDJXWidget>() }//短剧详情
    val dpWidget by lazy { MutableLiveData<IDPWidget>() }//短视频
    /**
     * The DramaBean travels with the result so an observer can match a possibly null detail to the
     * drama it asked about, even when checks overlap.
     */
    val checkActivityResult by lazy {
        MutableLiveData<Pair<DramaJoinDetailBean?, DramaBean>>()
    }//短剧/短视频背后是否有活动
    fun checkDramaActivity(dramaBean: DramaBean) = launchIO {
        // The request is built from the user key, the drama's shortPlayId and the fixed tag "tt",
        // and fetchPayload is given a fresh CommonResult alongside it.
        val result = fetchPayload(result = CommonResult<DramaJoinDetailBean>()) { source.checkDramaActivity(AppKeys.getDramaKey(), dramaBean.shortPlayId, "tt") }
        checkActivityResult.postValue(Pair(result.decryptData, dramaBean))
    }

    /**
     * Detail init uses launchIO while the other three use launchDefault, and each block receives
     * this model.
     */
    fun initDjxDetailWidget(params: DJXWidgetDramaDetailParams) = launchIO{ params.initDjxDetailWidgetBlock(this@CsjVideoModel) }
    fun initDjxHomeWidget(params: DJXWidgetDramaHomeParams) = launchDefault{ params.initDjxHomeWidgetBlock(this@CsjVideoModel) }
    fun initDjxWidget(params: DJXWidgetDrawParams) = launchDefault{ params.initDjxWidgetBlock(this@CsjVideoModel) }
    fun initDpWidget(params: DPWidgetDrawParams) = launchDefault{ params.initDpWidgetBlock(this@CsjVideoModel) }
}
