/*
 * Creates a fresh VideoUnlockData with default constructor arguments on each call, so no instance
 * is shared between callers.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoUnlockData

//视频详情-统计数据
internal object CsjVideoDjxDetailActivityUnlockData : Function0<VideoUnlockData> {
    override fun invoke(): VideoUnlockData {
        return VideoUnlockData()
    }

}
