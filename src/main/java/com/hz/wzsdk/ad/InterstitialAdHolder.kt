/*
 * Adapts the AdListener2 callbacks of the current ad controller to InterstitialAdListener,
 * wrapping errors and shown ad info in AdResult types.
 */
package com.hz.wzsdk.ad

import android.app.Activity
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo

/**
 * 插屏广告的展示入口：经广告控制器（[AdManager]）展示，结果回调给 [InterstitialAd.InterstitialAdListener]。
 * 控制器按动态配置取插屏广告位，即调用方传来的 adUnitId。
 */
object InterstitialAdHolder {

    @JvmStatic
    fun getInstance() = this

    fun showInterstitial(activity: Activity?, adUnitId: String?, placeKey: String?, listener: InterstitialAd.InterstitialAdListener) {
        // Without a controller the listener gets onAdLoadFailed with a null error, and nothing is
        // requested.
        val controller = AdManager.getAdController() ?: return listener.onAdLoadFailed(AdResult.AdErrorInfo(null))
        controller.showInterstitial(activity, null, placeKey, object : AdCallbacks.AdListener2 {
            // Info from onAdReady is held here and attached to the later onAdShown.
            private var info: WzAdInfo? = null

            override fun onAdLoaded() = listener.onAdLoaded()

            override fun onAdReady(info: WzAdInfo?) {
                this.info = info
            }

            override fun onAdLoadFailed(error: WZAdError?) = listener.onAdLoadFailed(AdResult.AdErrorInfo(error))

            override fun onAdShow() = listener.onAdShown(AdResult.AdShownInfo(info))

            override fun onAdShowFailed(error: WZAdError?) = listener.onAdShowError(AdResult.AdErrorInfo(error))

            override fun onAdClicked() = listener.onAdClicked()

            // Every progress report is forwarded as onAdVideoComplete; the progress value is
            // dropped.
            override fun onAdProgress(progress: Long) = listener.onAdVideoComplete()

            override fun onAdClosed() = listener.onAdClosed()
        })
    }
}
