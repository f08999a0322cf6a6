/*
 * Shows a page's interstitial video only when the app reports idle. Otherwise, or when there is no
 * ad controller, the call does nothing.
 */
package admanager

import android.app.Activity
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.event.AppEventManager

/**
 * 页面上的插屏视频：应用空闲（没有别的广告或弹窗在展示）时才展示。
 */
object AdShowManager {

    fun showInterstitialVideo(activity: Activity, posId: String) {
        if (!AppEventManager.INSTANCE.isIdle()) return
        AdManager.getAdController()?.showInterstitialVideo(activity, posId, false, null)
    }
}
