/*
 * Creates the short-drama and short-video SDK widgets from the server catalogue. Each block loads
 * all dramas through allDramas, which asks for page 1 with Int.MAX_VALUE items. It converts them
 * for the SDK, has the matching factory create the widget and posts it to the model's LiveData.
 * postValue lets the blocks run off the main thread.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

/*
 * 短剧 / 短视频控件的创建：控件播放的剧集取自服务端剧单，创建后发布到 CsjVideoModel 对应的 LiveData。
 */

private val catalogue by lazy { VideoRepositoryImpl() }

/** 服务端剧单的全部短剧；请求失败时交给 model 的 exceptionState，返回空表。 */
private suspend fun CsjVideoModel.allDramas(): List<DramaBean> =
    fetchPayload { catalogue.getByCategory(null, null, null, 1, Int.MAX_VALUE) }?.decryptData?.list.orEmpty()

/**
 * Copies catalogue fields one-to-one onto the SDK drama; index takes the episode currently being
 * watched.
 */
private fun DramaBean.toDJXDrama(): DJXDrama = DJXDrama().also {
    it.id = shortPlayId
    it.title = shortPlayName
    it.desc = shortPlayDesc
    it.coverImage = coverImage
    it.groupId = categoryLevelTwoId
    it.type = categoryLevelTwoName
    it.total = episodesNum
    it.status = status
    it.index = currentWatchEpisodes
    it.scriptName = sourceNovelName
    it.scriptAuthor = sourceNovelAuthor
}

suspend fun DJXWidgetDrawParams.initDjxWidgetBlock(model: CsjVideoModel) {
    model.djxWidget.postValue(DJXSdk.factory().createDraw(dramas(model.allDramas().map { it.toDJXDrama() })))
}

suspend fun DJXWidgetDramaDetailParams.initDjxDetailWidgetBlock(model: CsjVideoModel) {
    // If no catalogue entry matches this params object's id, drama is null and the detail widget
    // is created with null.
    val drama = model.allDramas().firstOrNull { it.shortPlayId == id }?.toDJXDrama()
    model.djxDetailWidget.postValue(DJXSdk.factory().createDramaDetail(drama(drama)))
}

suspend fun DJXWidgetDramaHomeParams.initDjxHomeWidgetBlock(model: CsjVideoModel) {
    model.djxHomeWidget.postValue(DJXSdk.factory().createDramaHome(dramas(model.allDramas().map { it.toDJXDrama() })))
}

suspend fun DPWidgetDrawParams.initDpWidgetBlock(model: CsjVideoModel) {
    // The Draw widget gets the drama names as its videos, with null names skipped.
    model.dpWidget.postValue(DPSdk.factory().createDraw(videos(model.allDramas().mapNotNull { it.shortPlayName })))
}
