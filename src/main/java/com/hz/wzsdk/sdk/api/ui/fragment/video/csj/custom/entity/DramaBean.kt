package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

/**
 *  ClassName:      DramaBean
 */
data class DramaBean(
    val id: Long,
    val shortPlayInfoId: Long,
    val shortPlayId: Long,
    val shortPlayName: String?,
    val shortPlayDesc: String?,
    val coverImage: String?,
    val categoryLevelOneId: Int,
    val categoryLevelOneName: String?,
    val categoryLevelTwoId: Long,
    val categoryLevelTwoName: String?,
    val episodesNum: Int,
    val status: Int,
    val sourceNovelName: String?,
    val sourceNovelAuthor: String?,
    val sourceType: String,
    val appId: String?,
    val currentWatchEpisodes: Int,
    val availableGold: Int,
    var currentDuration: Int = 0
) {
    /** 必得短剧参与记录对应的短剧（继续观看时按它再次参与） */
    constructor(detail: DramaJoinDetailBean) : this(
        detail.shortPlayInfoId, detail.shortPlayInfoId, detail.shortPlayId, detail.shortPlayName, detail.shortPlayDesc,
        detail.coverImage, 0, "", 0L, "", detail.episodesNum, 0, "", "", "tt", "", detail.currentWatchEpisodes, detail.availableGold
    )

    /**
     * 按短剧 SDK 剧集的字段名（dramaId、episodeId、showTitle…）依次给出的同一组字段，顺序与主构造相同。
     */
    constructor(
        id: Long, dramaId: Long, episodeId: Long, showTitle: String?, intro: String?, albumImage: String?,
        categoryLevelOneId: Int, categoryLevelOneName: String?, categoryLevelTwoId: Long, categoryLevelTwoName: String?,
        totalEpisode: Int, status: Int, sourceNovelName: String?, sourceNovelAuthor: String?, modelType: String,
        appId: String?, lastEpisode: Int, availableGold: Int
    ) : this(
        id, dramaId, episodeId, showTitle, intro, albumImage, categoryLevelOneId, categoryLevelOneName, categoryLevelTwoId,
        categoryLevelTwoName, totalEpisode, status, sourceNovelName, sourceNovelAuthor, modelType, appId, lastEpisode,
        availableGold, 0
    )
}
