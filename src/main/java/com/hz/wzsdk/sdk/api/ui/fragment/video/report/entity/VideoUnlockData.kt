/*
 * Holds the details of one short-play episode unlock. String fields default to empty, numbers to
 * zero, the source to "tt", and the play type to one of two companion constants.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity

data class VideoUnlockData(
    var shortPlayInfoId: String = "",
    var shortPlayId: String = "",
    var shortPlayName: String = "",
    var shortPlayClassification: String = "",
    var episodesNum: Int = 0,
    var unlockType: Int = 0,
    var unlockEpisodes: String = "",
    var sourceType: String = "tt",
    var shortPlayType: Int = SHORT_PLAY_TYPE_NORMAL,

    ) {
    //剧类型 0普通剧 1必看
    companion object {
        const val SHORT_PLAY_TYPE_NORMAL = 0
        const val SHORT_PLAY_TYPE_MUST = 1
    }

}
