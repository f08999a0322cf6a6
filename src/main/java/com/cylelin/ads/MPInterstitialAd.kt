/*
 * Wraps an InterstitialAdLoader for one interstitial ad unit and relays its events to an app
 * listener. Construction checks SDK initialization and, if the SDK is ready, configures the loader
 * with the unit id, the context and an InterstitialCallbacks instance. Each loader event,
 * including dismissal, passes through InterstitialCallbacks to the listener set on the ad at that
 * moment. load() configures the loader again when it has no ad view before requesting an ad of the
 * stored size, isAdReady() reports loader readiness, and show() and destroy() delegate straight to
 * the loader.
 */
package com.cylelin.ads

import android.content.Context

import com.cylelin.ads.listeners.MPInterstitialAdListener
import com.cylelin.base.InterstitialAdLoader
import com.cylelin.base.CyleLinSdk
import com.cylelin.utils.Logger

import adcore.AdTypeNames

class MPInterstitialAd(mContext: Context, adUnitId: String, mAdSize: AdSize) {
    private var adUnitId: String = adUnitId
    private val adSize = mAdSize
    private var context: Context = mContext
    private var adLoader:InterstitialAdLoader = InterstitialAdLoader()
    /**
     * This must be initialized before the init block runs, since requestLoad() there hands it to
     * the loader; property initializers run in declaration order.
     */
    private var interstitialCallbacks: InterstitialCallbacks = InterstitialCallbacks(this)
    private var adListener: MPInterstitialAdListener? = null

    init {

        // If the SDK is not yet initialized, nothing is configured here; a later load() configures
        // the loader while it reports no ad view.
        if (!CyleLinSdk.isInitialized()) {
            Logger.log("[CyleLin]","Please initialize the SDK before creating ${AdTypeNames.InterstitialTypes.InterstitialTypeName.name} ad !")
        } else {
            Logger.log("[CyleLin]","creating ${AdTypeNames.InterstitialTypes.InterstitialTypeName.name} ad with id ${this.adUnitId}")
            requestLoad()
        }
    }
    // Forwards loader events to the listener set on the ad passed with each event.
    class InterstitialCallbacks(interstitialAdRef:MPInterstitialAd):MPInterstitialAdListener() {



        var interstitialAdRef = interstitialAdRef
        override fun onAdClicked(ad: MPInterstitialAd, params: HashMap<String, Any>) {
            ad.adListener?.onAdClicked(ad,params)
        }

        override fun onAdDismissed(ad: MPInterstitialAd) {
            ad.adListener?.onAdDismissed(ad)
        }

        override fun onAdDisplayFailed(ad: MPInterstitialAd) {
            ad.adListener?.onAdDisplayFailed(ad)
        }

        override fun onAdDisplayed(ad: MPInterstitialAd) {
            ad.adListener?.onAdDisplayed(ad)
        }

        override fun onAdImpression(ad: MPInterstitialAd) {
            ad.adListener?.onAdImpression(ad)
        }

        override fun onAdLoadFailed(ad: MPInterstitialAd, status: MPAdRequestStatus) {
            ad.adListener?.onAdLoadFailed(ad,status)
        }

        override fun onAdLoadSucceeded(ad: MPInterstitialAd) {
            ad.adListener?.onAdLoadSucceeded(ad)
        }
    }
    /**
     * Returns false and leaves the loader as it was when the unit id is empty; otherwise it
     * configures the loader and returns true.
     */
    private fun requestLoad():Boolean{

        val pid = adUnitId
        if (pid.isEmpty()) {
            Logger.log("[CyleLin]", "${AdTypeNames.InterstitialTypes.InterstitialTypeName.name} placement id is invalid ,please correct it.")
            return false

        }
        val currentContext = context
        if (currentContext == null){
            Logger.log("[CyleLin]",  "${AdTypeNames.InterstitialTypes.InterstitialTypeName.name} context is null ,please correct it.")
            return false
        }
        adLoader.configure(pid,currentContext,interstitialCallbacks)

        return true
    }



    fun getEcpm(): Int {
        return adLoader.getEcpm()
    }

    /**
     * The loader's readiness is passed through unchanged, so callers can check it before calling
     * show().
     */
    fun isAdReady(): Boolean {
        return adLoader.isReady()
    }

    fun load() {
        val interstitialAdview= adLoader.getAdView()
        // A missing ad view leads to reconfiguration first; if that fails, only a log is written
        // and no ad is requested.
        if (interstitialAdview == null){
            if (!requestLoad()){
                Logger.log("[CyleLin]","Please check the configuration when creating MPInterstitial ad.")

            }else {
                adLoader.loadAd(adSize)

            }
        }else {
          adLoader.loadAd(adSize)
        }

    }

    /**
     * Unlike the feed ad, no view configuration is applied before showing.
     */
    fun show() {
        adLoader.show()

    }

    /**
     * This replaces any earlier listener, and events from then on are delivered to this one.
     */
    fun setAdListener(adListener: MPInterstitialAdListener) {
        this.adListener=adListener
    }

    /**
     * destroy the interstitial ad
     */
    fun destroy() {
        adLoader.destroy()
    }


}
