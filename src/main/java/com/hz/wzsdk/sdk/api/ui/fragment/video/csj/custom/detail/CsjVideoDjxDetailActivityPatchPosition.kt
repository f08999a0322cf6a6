/*
 * Supplies preroll ad insertion positions from AdManager's preroll config, returning an empty list
 * when the config or its placement list is null.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.implarchitecture.ad.AdManager

//视频详情-广告的 插入位置
internal object CsjVideoDjxDetailActivityPatchPosition : Function0<List<Int>> {
    override fun invoke(): List<Int> {
        val configData = AdManager.prerollAdConfig
        return configData?.prerollAdPlacement ?: arrayListOf()
    }

}
