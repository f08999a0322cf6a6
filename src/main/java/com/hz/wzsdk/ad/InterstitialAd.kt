/*
 * Declares only the listener contract for interstitial results; load and show failures arrive
 * through separate callbacks carrying AdResult.AdErrorInfo.
 */
package com.hz.wzsdk.ad

/**
 * 插屏广告。
 */
interface InterstitialAd {

    interface InterstitialAdListener {
        fun onAdLoaded()

        fun onAdLoadFailed(adError: AdResult.AdErrorInfo)

        fun onAdClosed()

        fun onAdShown(adInfo: AdResult.AdShownInfo)

        fun onAdClicked()

        /** 插屏视频播放完成 */
        fun onAdVideoComplete()

        fun onAdShowError(adError: AdResult.AdErrorInfo)

        fun onSkip()
    }
}
