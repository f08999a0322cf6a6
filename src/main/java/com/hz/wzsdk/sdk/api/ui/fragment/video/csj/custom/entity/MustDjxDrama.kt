package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

/**
 * List item whose itemType is CSJ_VIDEO or CSJ_AD; drama defaults to null.
 */
data class MustDjxDrama(

    val itemType: Int = CSJ_VIDEO,
    val spanSize: Int =  1,
    val drama: DramaBean? = null
){
    companion object {
        /**
         *  穿山甲视频
         */
        const val CSJ_VIDEO = 0

        /**
         *  穿山甲广告位
         */
        const val CSJ_AD = 1
    }
}
