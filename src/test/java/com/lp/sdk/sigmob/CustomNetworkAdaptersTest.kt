/*
 * Checks the custom ad-network adapters that the SDK initializer registers when it starts the ad
 * engine, using stub loaders and a stub network. A system property lists the networks that must
 * not fill, so a native load reports which network filled next, or ends in the no-fill error. The
 * property is cleared after each test. The banner and native tests collect listener callbacks in
 * one list and check their order after tapping the stub ad views.
 */
package com.lp.sdk.sigmob

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.StubNetwork
import com.cylelin.ads.AdSize
import com.cylelin.ads.MPNativeAd
import com.cylelin.ads.listeners.MPNativeAdListener
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.banner.WMBannerView
import com.velrilio.sdk.natives.WMNativeAd
import launch.AppTestRunner
import launch.awaitMain
import nativeloader.StubNativeLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Loads through the custom-network adapters that the ad engine's start registers with WindMill. */
@RunWith(AppTestRunner::class)
class CustomNetworkAdaptersTest {

    private lateinit var activity: AppCompatActivity
    /**
     * Callbacks in the order they arrive; JUnit makes a new instance for each test, so every test
     * starts with an empty list.
     */
    private val heard = mutableListOf<String>()

    @Before
    fun adEngineStarted() {
        // The adapters are registered by this start, so it must run before any load.
        SdkInitializer.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun fillAgain() {
        System.clearProperty(StubNativeLoader.NO_FILL_PROPERTY)
    }

    /** The network whose ad a native load got, or the load's error. */
    private fun loadNative(noFill: String): String {
        // Network names separated by commas, or "*" for all of them.
        System.setProperty(StubNativeLoader.NO_FILL_PROPERTY, noFill)
        val ad = WMNativeAd(activity, "wm_native")
        var answer: String? = null
        ad.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onFeedAdLoad(placementId: String) {
                // single requires that exactly one ad came back.
                answer = ad.nativeADDataList.single().networkName
            }

            override fun onError(error: WindMillError, placementId: String) {
                answer = error.name
            }
        })
        awaitMain { answer != null }
        return answer!!
    }

    @Test
    fun aNativeLoadFallsThroughTheCustomNetworksUntilOneFills() {
        // An empty list lets the first network fill; each name added skips one more network, and
        // "*" skips them all, ending in the no-fill error.
        assertEquals("octopus", loadNative(""))
        assertEquals("funlink", loadNative("octopus"))
        assertEquals("ubix", loadNative("octopus,funlink"))
        assertEquals(WindMillError.ERROR_AD_NO_FILL.name, loadNative("*"))
    }

    @Test
    fun theUbixBannerShowsInTheBannerViewUntilClosed() {
        val banner = WMBannerView(activity)
        activity.setContentView(banner)
        banner.setAdListener(object : WMBannerView.WMBannerAdListener {
            override fun onAdLoadSuccess(placementId: String) { heard += "loaded" }
            override fun onAdLoadError(error: WindMillError, placementId: String) { heard += error.name }
            override fun onAdShown() { heard += "shown" }
            override fun onAdClicked() { heard += "clicked" }
            override fun onAdClosed() { heard += "closed" }
        })
        banner.loadAd("wm_banner")
        // Waits for two callbacks, the load and the show.
        awaitMain { heard.size >= 2 }
        assertEquals(listOf("loaded", "shown"), heard)
        // The stub network tags its ad view and its close view, so they are found by tag.
        banner.findViewWithTag<View>(StubNetwork.TAG_AD).performClick()
        banner.findViewWithTag<View>(StubNetwork.TAG_CLOSE).performClick()
        assertEquals(listOf("clicked", "closed"), heard.drop(2))
        // Closing removes the ad view from the banner.
        assertEquals(0, banner.childCount)
    }

    @Test
    fun aCyleLinNativeAdReachesItsListener() {
        val container = FrameLayout(activity)
        val close = View(activity)
        container.addView(close)
        val ad = MPNativeAd(activity, "mp_native", AdSize(300, 100))
        ad.setAdListener(object : MPNativeAdListener() {
            override fun onAdLoadSucceeded(ad: MPNativeAd) { heard += "loaded" }
            override fun onAdImpression(ad: MPNativeAd) { heard += "impression" }
            override fun onAdClicked(ad: MPNativeAd, params: HashMap<String?, Any?>) { heard += "clicked" }
            override fun onAdDismissed(ad: MPNativeAd) { heard += "dismissed" }
        })
        ad.load()
        awaitMain { heard.isNotEmpty() }
        // Registers after the load: the container is both the clickable view and the host, and
        // close is the close view.
        ad.registerNativeView(container, listOf(container), listOf(close))
        activity.setContentView(container)
        // Runs pending main-looper tasks so the impression is reported before the clicks.
        shadowOf(Looper.getMainLooper()).idle()
        container.performClick()
        close.performClick()
        assertEquals(listOf("loaded", "impression", "clicked", "dismissed"), heard)
    }
}
