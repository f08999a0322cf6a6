/*
 * Holds one grid list entry: an item type (a video unless set), a column span and an optional
 * drama; isGrayTitle is true whenever the span exceeds one.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

data class MustDjxDrama(

    val itemType: Int = CSJ_VIDEO,
    val spanSize: Int =  1,
    val drama: DramaBean? = null
){
    /** 独占一整行的条目（广告位） */
    fun isGrayTitle(): Boolean = spanSize > 1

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
