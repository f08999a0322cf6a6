package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

data class CustomDJXDrama(
    //0.视频 1.红人推荐 2.广告
    val itemType: Int = CSJ_VIDEO,
    val drama: DramaBean? = null,
    // 1：1个占位，2：2个占位；
    val spanSize: Int = 1,
    val type: String? = "",
    //视频对应的 来源id
    val typeId: Int? = null,
) {

    /**
     * These are the allowed itemType values; a new item defaults to CSJ_VIDEO with no drama.
     */
    companion object {
        const val CSJ_VIDEO = 0//视频、小剧场
        const val CSJ_RED = 1//红人推荐
        const val CSJ_AD = 2//广告
    }
}
