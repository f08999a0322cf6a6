/*
 * Holds unlock data for one drama id, where adNum is the only field that can be changed after
 * construction.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

data class MustUnlockInfoBean(
    val actualOnceUnlockEpisodes: Int,
    var adNum: Int,
    val isEnableScheme: Int,
    val isWaive: Int,
    val dramaId: Long
)
