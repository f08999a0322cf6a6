/*
 * Shows an ad in a small floating window over an activity. initView places a 300×80 dp window,
 * centred horizontally with its top 90 dp above the screen bottom, binds adLayout and hides the
 * window. loadAd asks the ad controller to render an express ad into adLayout. It closes the
 * window on load failure, on a countdown callback, or when the host activity is finishing or
 * destroyed once the ad is ready. initView must run before loadAd, because adLayout is lateinit.
 */
package app.ad.floatwindow

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.hz.lib.xutil.display.ScreenUtils
import com.hz.wzsdk.ad.R
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.window.FloatWindow
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.api.AdCallbacks.AdListener2
import com.hz.lib.xutil.display.DensityUtils

class FloatAdWindow(ctx: Activity) : FloatWindow(ctx) {

    private val hostActivity = ctx

    /**
     * Set only in initView, so reading it before initView has run throws.
     */
    lateinit var adLayout: FrameLayout

    override fun getLayoutId(): Int {
        return R.layout.window_layout_float_ad
    }

    override fun initView() {
        // If the activity is already gone, adLayout stays unset and a later loadAd fails.
        val activity = activityRef.get() ?: return
        // Centres the 300 dp width: on a 1080 px screen at density 3, 300 dp is 900 px, so x = 90.
        val x = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(activityRef.get(), 300f)) / 2
        // With the 80 dp height, this leaves a 10 dp gap below the window.
        val y = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(activity, 90f)
        setPosition(x, y)
        adLayout = rootView.findViewById(R.id.adLayout)
        setVisible(false)
    }

    override fun loadAd() {
        adLayout.visibility = View.GONE
        val wrapper = AdManager.getAdController()
        wrapper?.showExpress(
            activityRef.get(),
            adLayout,
            AdPlaceEnum.AdInChap.key,
            1,
            null,
            object : AdListener2 {
                override fun onAdLoaded() {

                }

                override fun onAdShow() {

                }

                override fun onAdReady(adInfo: WzAdInfo?) {
                    // Close the window if the host activity went away meanwhile
                    if (activityRef.get()?.isFinishing == true || activityRef.get()?.isDestroyed == true) {
                        close()
                    }
                }

                override fun onAdClicked() {

                }

                override fun onAdLoadFailed(error: WZAdError?) {
                    close()
                }

                override fun onAdClosed() {

                }

                // Closes on any countdown tick, whatever its delay value.
                override fun onAdCountdown(delay: Long) {
                    close()
                }

                override fun onAdProgress(delay: Long) {

                }

                override fun onAdShowFailed(err: WZAdError?) {

                }
            })
    }

    override fun updateLayoutParams(params: WindowManager.LayoutParams?) {
        params?.width = DensityUtils.dp2px(activityRef.get(), 300f)
        params?.height = DensityUtils.dp2px(activityRef.get(), 80f)
        // Recomputes the same position as initView.
        val y = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(activityRef.get(), 90f)
        setPosition((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(activityRef.get(), 300f)) / 2, y)
    }


    fun getHostActivity(): Activity {
        return hostActivity
    }
}
