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
)
