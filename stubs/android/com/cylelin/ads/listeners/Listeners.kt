/*
 * Stand-in for the CyleLin ad SDK's listener classes (com.cylelin.ads.listeners): one open class an ad format, each
 * event a no-op until the app overrides it.
 */
package com.cylelin.ads.listeners

import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPFeedAd
import com.cylelin.ads.MPInterstitialAd
import com.cylelin.ads.MPNativeAd
import com.cylelin.ads.MPRewardedVideoAd

abstract class MPFeedAdListener {
    open fun onAdClicked(ad: MPFeedAd, params: HashMap<String, Any>) {}
    open fun onAdDisplayFailed(ad: MPFeedAd) {}
    open fun onAdDisplayed(ad: MPFeedAd) {}
    open fun onAdImpression(ad: MPFeedAd) {}
    open fun onAdLoadFailed(ad: MPFeedAd, status: MPAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: MPFeedAd) {}
}

abstract class MPInterstitialAdListener {
    open fun onAdClicked(ad: MPInterstitialAd, params: HashMap<String, Any>) {}
    open fun onAdDismissed(ad: MPInterstitialAd) {}
    open fun onAdDisplayFailed(ad: MPInterstitialAd) {}
    open fun onAdDisplayed(ad: MPInterstitialAd) {}
    open fun onAdImpression(ad: MPInterstitialAd) {}
    open fun onAdLoadFailed(ad: MPInterstitialAd, status: MPAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: MPInterstitialAd) {}
}

abstract class MPNativeAdListener {
    open fun onAdClicked(ad: MPNativeAd, params: HashMap<String?, Any?>) {}
    open fun onAdDismissed(ad: MPNativeAd) {}
    open fun onAdDisplayFailed(ad: MPNativeAd) {}
    open fun onAdDisplayed(ad: MPNativeAd) {}
    open fun onAdImpression(ad: MPNativeAd) {}
    open fun onAdLoadFailed(ad: MPNativeAd, status: MPAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: MPNativeAd) {}
    open fun onVideoCompleted(ad: MPNativeAd) {}
    open fun onVideoStart(ad: MPNativeAd) {}
}

abstract class MPRewardedVideoAdListener {
    open fun onAdClicked(ad: MPRewardedVideoAd, params: HashMap<String?, Any?>) {}
    open fun onAdDismissed(ad: MPRewardedVideoAd) {}
    open fun onAdDisplayFailed(ad: MPRewardedVideoAd) {}
    open fun onAdDisplayed(ad: MPRewardedVideoAd) {}
    open fun onAdImpression(ad: MPRewardedVideoAd) {}
    open fun onAdLoadFailed(ad: MPRewardedVideoAd, status: MPAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: MPRewardedVideoAd) {}
    open fun onRewardsUnlocked(ad: MPRewardedVideoAd, rewards: Map<Any?, Any?>?) {}
    open fun onVideoPlayComplete(ad: MPRewardedVideoAd) {}
}
