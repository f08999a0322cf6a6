/*
 * Wraps a rewarded video ad around one RewardedVideoLoader. The constructor creates the loader and
 * a RewardCallbacks forwarder, and starts loadAd only if the SDK reports it is initialized. load,
 * show, isAdReady and getEcpm then delegate to that loader. Loader events, including reward
 * unlocks, pass through RewardCallbacks to whatever listener is set when they arrive.
 */
package com.cylelin.ads

import android.content.Context

import com.cylelin.ads.listeners.MPRewardedVideoAdListener
import com.cylelin.base.CyleLinSdk
import com.cylelin.utils.Logger

import core.AdTypeNames
import core.RewardedVideoLoader

import java.util.HashMap

/**
 * @Decription: 激励广告
 */
class MPRewardedVideoAd(private val context: Context, private val adUnitId: String) {
    private var loader : RewardedVideoLoader
    private var callbacks : RewardCallbacks
    /**
     * Looked up per event, so a listener set after construction still receives later events; when
     * it is null, events are dropped.
     */
    private var adListener : MPRewardedVideoAdListener? = null

    init {
        loader = RewardedVideoLoader()
        callbacks = RewardCallbacks(this)
        // Not initialized means only a log entry; requestAd can still run later from load() while
        // loadedAd is null.
        if (!CyleLinSdk.isInitialized()){
            Logger.log("[CyleLin]","Please initialize the SDK before creating " + AdTypeNames.Names.REWARDED_VIDEO.text() + " ad !")
        }else {
            Logger.log("[CyleLin]","creating "+ AdTypeNames.Names.REWARDED_VIDEO.text() + " ad with id " + adUnitId)
            requestAd()
        }
    }

    fun destroy(){
        loader!!.destroy()
    }

    fun getEcpm(): Int {
        return loader!!.ecpm
    }


    fun isAdReady(): Boolean {
        return loader!!.isAdReady
    }


    fun load() {
        // loadedAd null with a failed requestAd gives a log and no request. Otherwise request()
        // runs, after requestAd has called loadAd in the null case.
        if (loader!!.loadedAd == null && !requestAd()) {
            Logger.log("[CyleLin]","Please check the configuration when creating MPRewardedVideo ad.")
        } else {
            loader!!.request()
        }
    }

    private fun requestAd(): Boolean {
        when {
            // An empty id stops here with false, before the loader is used.
            adUnitId.isNullOrEmpty() -> {
                Logger.log("[CyleLin]",AdTypeNames.Names.REWARDED_VIDEO.text()+" placement id is invalid ,please correct it.")
                return false
            }
            context == null -> {
                Logger.log("[CyleLin]",AdTypeNames.Names.REWARDED_VIDEO.text()+" context is null ,please correct it.")
                return false
            }
            else -> {
                loader!!.loadAd(adUnitId, context, callbacks)
                return true
            }
        }
    }

    /**
     * Delegates straight to the loader; isAdReady can be checked first to see whether an ad is
     * loaded.
     */
    fun show() {
        loader!!.show()
    }

    fun setAdListener(adListener: MPRewardedVideoAdListener) {
        this.adListener = adListener
    }


    /**
     * Each override relays one event to the listener of the ad given as argument.
     */
    class RewardCallbacks(var rewardRef: MPRewardedVideoAd) : com.cylelin.ads.listeners.MPRewardedVideoAdListener() {


        override fun onAdClicked(ad: MPRewardedVideoAd, params: HashMap<String?, Any?>) {
            ad.adListener?.onAdClicked(ad, params)
        }

        override fun onAdDismissed(ad: MPRewardedVideoAd) {
            ad.adListener?.onAdDismissed(ad)
        }

        override fun onAdDisplayFailed(ad: MPRewardedVideoAd) {
            ad.adListener?.onAdDisplayFailed(ad)
        }

        override fun onAdDisplayed(ad: MPRewardedVideoAd) {
            ad.adListener?.onAdDisplayed(ad)
        }

        override fun onAdImpression(ad: MPRewardedVideoAd) {
            ad.adListener?.onAdImpression(ad)
        }

        override fun onAdLoadFailed(ad: MPRewardedVideoAd, status: com.cylelin.ads.MPAdRequestStatus) {
            ad.adListener?.onAdLoadFailed(ad, status)
        }

        override fun onAdLoadSucceeded(ad: MPRewardedVideoAd) {
            ad.adListener?.onAdLoadSucceeded(ad)
        }

        /**
         * The rewards map, possibly null, is passed on unchanged.
         */
        override fun onRewardsUnlocked(
            ad: MPRewardedVideoAd,
            rewards: Map<Any?, Any?>?
        ) {
            ad.adListener?.onRewardsUnlocked(ad, rewards)
        }

        override fun onVideoPlayComplete(ad: MPRewardedVideoAd) {
            ad.adListener?.onVideoPlayComplete(ad)
        }
    }

}
