/*
 * Wraps a FeedAdLoader for one feed ad unit and relays its events to an app listener. Construction
 * checks that the SDK is initialized and, if so, configures the loader with the unit id, the
 * context and a FeedCallbacks instance. Loader events reach FeedCallbacks, which reads the ad's
 * current listener at event time, so a listener set after construction still gets later events.
 * load() configures the loader again whenever it has no ad view, then requests an ad of the stored
 * size.
 */
package com.cylelin.ads

import android.content.Context

import com.cylelin.ads.listeners.MPFeedAdListener
import com.cylelin.base.CyleLinSdk
import com.cylelin.utils.Logger

import adcore.AdTypeNames
import adcore.FeedAdLoader

class MPFeedAd(context: Context, adUnitId: String, mAdSize: AdSize) {
   private var adUnitId: String = adUnitId
   private var context: Context = context
   private val adSize: AdSize = mAdSize
   private var adLoader: FeedAdLoader = FeedAdLoader()

    private var adListener: MPFeedAdListener? = null

   /**
    * This is declared before the init block because Kotlin runs initializers in order, and
    * requestLoad() in init passes this object to the loader.
    */
   private var feedCallbacks = FeedCallbacks(this)

  init {

      // When the SDK is not ready, the loader is left unconfigured, and load() retries
      // configuration while the loader has no ad view.
      if (!CyleLinSdk.isInitialized()) {
          Logger.log("[CyleLin]","Please initialize the SDK before creating ${AdTypeNames.FeedTypes.FeedTypeName.name} ad !")
      } else {
          Logger.log("[CyleLin]","creating ${AdTypeNames.FeedTypes.FeedTypeName.name} ad with id ${this.adUnitId}")
          requestLoad()
      }
      
   }

    // Forwards loader events to the listener set on the ad passed with each event.
    class FeedCallbacks(inFeedAdAdRef: MPFeedAd):MPFeedAdListener() {

        var inFeedAdAdRef = inFeedAdAdRef
        override fun onAdClicked(ad: MPFeedAd, params: HashMap<String, Any>) {
            ad.adListener?.onAdClicked(ad,params)
        }

        override fun onAdDisplayFailed(ad: MPFeedAd) {
            ad.adListener?.onAdDisplayFailed(ad)
        }

        override fun onAdDisplayed(ad: MPFeedAd) {
            ad.adListener?.onAdDisplayed(ad)
        }

        override fun onAdImpression(ad: MPFeedAd) {
            ad.adListener?.onAdImpression(ad)
        }

        override fun onAdLoadFailed(ad: MPFeedAd, status: MPAdRequestStatus) {
            ad.adListener?.onAdLoadFailed(ad,status)
        }

        override fun onAdLoadSucceeded(ad: MPFeedAd) {
            ad.adListener?.onAdLoadSucceeded(ad)
        }
    }

    /**
     * Returns false without touching the loader for an empty unit id; otherwise it configures the
     * loader and returns true.
     */
    private fun requestLoad():Boolean {
      val pid = adUnitId
      if (pid.isEmpty()) {
          Logger.log("[CyleLin]", "${AdTypeNames.FeedTypes.FeedTypeName.name} placement id is invalid ,please correct it.")
          return false

      }
     val currentContext = context
      if (currentContext == null){
          Logger.log("[CyleLin]",  "${AdTypeNames.FeedTypes.FeedTypeName.name} context is null ,please correct it.")
          return false
      }
      adLoader.configure(pid,currentContext,feedCallbacks)

      return true
     }


    fun destroy() {
        adLoader.destroy()
    }


    fun getEcpm(): Int {
        return adLoader.getEcpm()
    }

    fun load() {

        val feedAdView= adLoader.getAdView()
        // If configuration fails here, only a log is written and no ad is requested.
        if (feedAdView == null){
            if (!requestLoad()){
                Logger.log("[CyleLin]","Please check the configuration when creating InMeInFeed ad.")
             }else {
                adLoader.loadAd(adSize)
             }
         }else {
            adLoader.loadAd(adSize)
         }
      }
  fun show(adViewConfiguration:MPAdViewConfiguration) {
      val feedAdView=adLoader.getAdView()
      // The view configuration is applied only when a view exists; showAd() is called either way.
      if (feedAdView != null){
          feedAdView.applyConfiguration(adViewConfiguration)
      }
      adLoader.showAd()
    }


    /**
     * This replaces any earlier listener, and every later event goes to the new one.
     */
    fun setAdListener(adListener: MPFeedAdListener) {
        this.adListener=adListener
    }



}
