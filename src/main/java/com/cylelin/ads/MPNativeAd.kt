/*
 * Wraps a native feed ad around one NativeAdLoader. The constructor builds the loader and a
 * NativeCallbacks forwarder. If the SDK reports it is initialized, the constructor also hands the
 * unit id, context and forwarder to the loader through requestAd. Data getters, load, the
 * registerNativeView overloads and the video and lifecycle calls all delegate to that same loader.
 * Loader events reach NativeCallbacks, which forwards each one to the listener set on the ad at
 * that moment, so setAdListener may be called after construction.
 */
package com.cylelin.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

import download.DownloadDialogClickListener

import com.cylelin.ads.listeners.MPNativeAdListener
import com.cylelin.base.CyleLinSdk
import com.cylelin.utils.Logger

import core.NativeAdLoader

import java.util.HashMap

/**
 * @Decription: 信息流广告
 */
class MPNativeAd(private var context: Context, private var adUnitId: String, private val mAdSize: AdSize) {
    private var loader : NativeAdLoader
    private var callbacks : NativeCallbacks
    /**
     * Read only when an event arrives; while it is null, NativeCallbacks drops events.
     */
    private var adListener : MPNativeAdListener? = null

    init {
        loader = NativeAdLoader()
        callbacks = NativeCallbacks(this)
        // When the SDK is not ready, only a log is written and loadAd is not called. A later
        // load() still reaches requestAd as long as the loader has no feedAdView.
        if (!CyleLinSdk.isInitialized()){
            Logger.log("[CyleLin]","Please initialize the SDK before creating MPNative ad !")
        }else {
            Logger.log("[CyleLin]","creating MPNative ad with id $adUnitId")
            requestAd()
        }
    }

    fun destroy(){
        loader!!.destroy()
    }

    fun getAdNativeData(): MPNativeData? {
        return loader!!.adNativeData
    }

    fun getEcpm(): Int {
        return loader!!.ecpm
    }

    fun getMediaView(): View? {
        return loader!!.mediaView
    }
    fun getOnDownloadDialogClickListener(): DownloadDialogClickListener? {
        return loader!!.onDownloadDialogClickListener
    }
    fun getShakeView(): View? {
        return loader!!.shakeView
    }


    fun load() {
        // With no feedAdView, requestAd runs first. For example, an empty unit id makes it return
        // false, so the message below is logged and request is skipped. With a feedAdView present,
        // requestAd is bypassed and request(mAdSize) runs directly.
        if (loader!!.feedAdView == null && !requestAd()) {
            Logger.log("[CyleLin]","Please check the configuration when creating MPNative ad.")
        } else {
            loader!!.request(mAdSize)
        }
    }


    fun pause() {
        loader!!.pause()
    }

    fun pauseVideo() {
        loader!!.pauseVideo()
    }

    private fun requestAd(): Boolean {
        // Rejects an empty id before the loader is touched, so loadAd is reached from here only
        // with a non-empty id.
        if (adUnitId == null || adUnitId.isEmpty()) {
            Logger.log("[CyleLin]","MPNative placement id is invalid ,please correct it.")
            return false
        }
        if (context == null) {
            Logger.log("[CyleLin]","MPNative context is null ,please correct it.")
            return false
        }
        // Registers callbacks as the loader's listener; every event later comes back through
        // NativeCallbacks.
        loader!!.loadAd(adUnitId, context, callbacks)
        return true
    }

    fun registerNativeView(
        clickViews: List<View>,
        closeView: List<View>?
    ) {
        // With no feedAdView yet, these two registrations are skipped, but bindViews below still
        // runs.
        loader!!.feedAdView?.registerClickViews(clickViews)
        loader!!.feedAdView?.registerCloseViews(closeView)
        // This overload has no container, so it passes null as the ad view.
        loader!!.bindViews(null, clickViews, closeView)
    }

    fun resume() {
        loader!!.resume()
    }

    fun startVideo() {
        loader!!.startVideo()
    }

    fun stopVideo() {
        loader!!.stopVideo()
    }

    fun registerNativeView(
        adView: ViewGroup?,
        clickViews: List<View>,
        closeView: List<View>?
    ) {
        loader!!.feedAdView?.registerClickViews(clickViews)
        loader!!.feedAdView?.registerCloseViews(closeView)
        loader!!.bindViews(adView, clickViews, closeView)
    }

    fun registerNativeView(
        adView: ViewGroup?,
        clickViews: List<View>,
        closeView: List<View>?,
        directDownloadViews: List<View>?
    ) {
        loader!!.feedAdView?.registerClickViews(clickViews)
        loader!!.feedAdView?.registerCloseViews(closeView)
        // Unlike the other overloads, this one hands off to the loader's registerNativeView
        // instead of bindViews, so the direct-download views are included.
        loader!!.registerNativeView(
            adView,
            clickViews,
            closeView,
            directDownloadViews
        )
    }

    fun setAdListener(listener: MPNativeAdListener) {
        adListener = listener
    }


    /**
     * Forwards each loader event to the adListener of the ad passed in with the event, not to the
     * stored reference.
     */
    class NativeCallbacks(var nativeAdRef: MPNativeAd) : MPNativeAdListener() {

        override fun onAdClicked(ad: MPNativeAd, params: HashMap<String?, Any?>) {
            ad.adListener?.onAdClicked(ad, params)
        }

        override fun onAdDismissed(ad: MPNativeAd) {
            ad.adListener?.onAdDismissed(ad)
        }

        override fun onAdDisplayFailed(ad: MPNativeAd) {
            ad.adListener?.onAdDisplayFailed(ad)
        }
        override fun onAdDisplayed(ad: MPNativeAd) {
            ad.adListener?.onAdDisplayed(ad)
        }

        override fun onAdImpression(ad: MPNativeAd) {
            ad.adListener?.onAdImpression(ad)
        }

        override fun onAdLoadFailed(ad: MPNativeAd, status: com.cylelin.ads.MPAdRequestStatus) {
            ad.adListener?.onAdLoadFailed(ad, status)
        }

        override fun onAdLoadSucceeded(ad: MPNativeAd) {
            ad.adListener?.onAdLoadSucceeded(ad)
        }

        override fun onVideoCompleted(ad: MPNativeAd) {
            ad.adListener?.onVideoCompleted(ad)
        }

        override fun onVideoStart(ad: MPNativeAd) {
            ad.adListener?.onVideoStart(ad)
        }
    }

}
