/*
 * Holds one short-drama episode's viewing record. fillFrom overwrites seven fields from a player
 * info map, and each field falls back to zero or empty when the map is null or a key is missing or
 * of another type.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity

internal data class VideoDetailData(
    var shortPlayInfoId: String = "",// 唯一标识
    var shortPlayId: String = "",// 短剧id
    var curEpisodeCount: Int = 0,// 当前观看集数
    var fixedDuration: Long = 0,// 视频总时长
    var curViewingDuration: Long = 0,// 当前视频观看时长
    var shortPlayName: String = "",// 短剧名称
    var shortPlayClassification: String = "",// 短剧类型
    var episodesNum: Int = 0,// 短剧总集数
    var shortPauseTime: Long = 0,// 单集暂停时长
    var sourceType: String = "tt",// 短剧来源
    var shortPlayType:Int = SHORT_PLAY_TYPE_NORMAL,
) {
    /** 剧集开播时按短剧 SDK 的播放信息（drama_id、index、video_duration、title、type、total）记下本集 */
    fun fillFrom(infoId: Long, map: Map<String, Any>?) {
        shortPlayInfoId = infoId.toString()
        // drama_id must be a Long, so an Int or missing value gives an empty string.
        shortPlayId = (map?.get("drama_id") as? Long)?.toString().orEmpty()
        curEpisodeCount = map?.get("index") as? Int ?: 0
        // The duration is read as an Int and widened to Long. fixedDuration, pause time, source
        // and type keep their earlier values.
        curViewingDuration = (map?.get("video_duration") as? Int ?: 0).toLong()
        shortPlayName = map?.get("title") as? String ?: ""
        shortPlayClassification = map?.get("type") as? String ?: ""
        episodesNum = map?.get("total") as? Int ?: 0
    }

    companion object{
        const val SHORT_PLAY_TYPE_NORMAL = 0
        const val SHORT_PLAY_TYPE_MUST = 1
    }
}
