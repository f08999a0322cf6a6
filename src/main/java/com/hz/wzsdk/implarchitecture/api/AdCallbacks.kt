/*
 * Groups the ad callback interfaces. AdListener2 is what BaseAdDialogFragment passes to the ad
 * controller when it preloads, and CloseDialogListener overrides only its show event.
 */
package com.hz.wzsdk.implarchitecture.api

import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo

/**
 * 广告回调
 */
object AdCallbacks {

    /** 各回调默认不处理，调用方只覆写关心的回调 */
    interface AdListener2 {
        fun onAdLoaded() {}
        fun onAdReady(info: WzAdInfo?) {}
        fun onAdLoadFailed(error: WZAdError?) {}
        fun onAdShow() {}
        fun onAdShowFailed(error: WZAdError?) {}
        fun onAdClicked() {}
        fun onAdClosed() {}
        /** 广告倒计时开始，time 为总时长（毫秒） */
        fun onAdCountdown(time: Long) {}
        /** 广告播放进度（毫秒） */
        fun onAdProgress(progress: Long) {}
    }

    interface CustomListener
}
