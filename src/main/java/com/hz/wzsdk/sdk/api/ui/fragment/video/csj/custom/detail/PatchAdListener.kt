/*
 * Tracks patch ads on the video detail activity. Showing an ad pauses the video and records the
 * play index and patch position. Closing it stamps the close time and resumes playback, and the
 * remaining callbacks do nothing.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.implarchitecture.api.AdCallbacks.AdListener2
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.widget.VideoPausedObserver

class PatchAdListener(
    private val patchPosition: Int,
    private val activity: CsjVideoDjxDetailActivity
) : AdListener2 {
    override fun onAdLoaded() {
    }

    override fun onAdShow() {
        VideoPausedObserver.pauseVideo()
        // Position 2 always records index 0 instead of the current play index.
        if (patchPosition != 2) {
            activity.lastPatchIndex = activity.currentPlayIndex
        } else {
            activity.lastPatchIndex = 0
        }
        activity.lastPatchPosition = patchPosition
    }

    override fun onAdShowFailed(e: WZAdError?) {
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
        activity.lastPatchAdTime = System.currentTimeMillis() // 记录贴片广告关闭时间
        VideoPausedObserver.resumeVideo()
    }

    fun onAdPlayComplete() {
    }

    override fun onAdLoadFailed(e: WZAdError?) {
    }

    fun onReward(l: Long) {
    }

    fun onAdSkipped() {
    }
}
