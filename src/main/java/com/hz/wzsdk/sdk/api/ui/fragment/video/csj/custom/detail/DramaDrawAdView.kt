/*
 * Shows an ad as a custom item in a drama feed, inside a full-size transparent vertical container.
 * When the feed binds the item, bindHolder builds the container and at once asks the shared ad
 * controller to show an ad in it. notifyListener keeps the feed's callback so that closing the ad
 * removes the item. onDestroy returns the container to the controller.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.sdk.djx.IDJXCustomView
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.sdk.R

class DramaDrawAdView(val activity: Activity) : IDJXCustomView {

    private val tag = "DramaDrawAdView"
    /**
     * Null until bindHolder runs. Each bind replaces it, so onDestroy removes only the newest
     * container.
     */
    private var container: ViewGroup? = null
    /**
     * Set through notifyListener. If it is never set, closing the ad deletes nothing.
     */
    private var listener: IDJXCustomView.IDJXNotifyListener? = null

    override fun bindHolder(position: Int, extra: Int): View? {
        DebugLogger.log(tag, "DramaDrawAdView bindHolder $position")
        container = LinearLayout(activity).apply {
            // -1 is MATCH_PARENT, so the container fills its parent both ways.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            background = activity.getDrawable(R.color.Color_00000000)
            setVerticalGravity(Gravity.CENTER)
        }
        // Must come after the assignment above, because loadAd does nothing while the container is
        // null.
        loadAd()
        return container
    }

    override fun createHolder(position: Int, extra: Int) {
        DebugLogger.log(tag, "DramaDrawAdView createHolder $position")
    }

    override fun onDestroy() {
        DebugLogger.log(tag, "DramaDrawAdView onDestroy")
        // Skips removal if bindHolder never ran.
        container?.let { group ->
            AdManager.getAdController()?.removeContainer(group)
        }
    }

    override fun selectHolder(position: Int, extra: Int) {
        DebugLogger.log(tag, "DramaDrawAdView selectHolder $position")
    }

    fun loadAd() {
        container?.let {
            // With no controller, no ad is shown and no callback fires.
            AdManager.getAdController()?.showIcon(activity, it, "", object : AdCallbacks.AdListener2 {
                override fun onAdLoaded() {

                }

                override fun onAdLoadFailed(error: WZAdError?) {

                }

                override fun onAdShow() {
                }

                override fun onAdShowFailed(error: WZAdError?) {
                }

                override fun onAdClicked() {
                }

                // Once the ad is closed, the drama feed is told to remove this item
                override fun onAdClosed() {
                    listener?.notifyDelete()
                }

                fun onAdSkipped() {

                }

                fun onAdReward(reward: Long) {
                }

                fun onAdInfo(info: WzAdInfo?) {
                }
            })
        }
    }
    override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener?) {
        // Read only when the ad closes, so it can be set before or after binding.
        this.listener = listener
    }
}
