/*
 * Shows each TopOn ad format through the app's AdController on a Robolectric activity. The stub
 * network fills every request unless its no-fill property is set. Each test runs the main looper
 * and reads the order of callbacks that a Heard listener recorded. It taps the stub's ad and close
 * views by tag, then checks the container, AppEventManager's app status and the return to idle. A
 * dialog subclass covers the dialog-centre native flow. The last test checks that no fill, a
 * banner ban and missing consent each fail the load.
 */
package com.hz.wzsdk.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.StubNetwork
import com.anythink.nativead.api.ATNativeAdView
import com.hz.ad.sdk.R
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdController
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.event.AppEventManager.AppStatus
import com.hz.wzsdk.implarchitecture.risk.BlackManager
import com.hz.wzsdk.sdk.api.SdkInitializer
import java.time.Duration
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class TopOnAdControllerTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    /** What the page's listener heard, in order. */
    class Heard : AdCallbacks.AdListener2 {
        val events = mutableListOf<String>()
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdReady(info: WzAdInfo?) { events += "ready" }
        override fun onAdLoadFailed(error: WZAdError?) { events += "loadFailed:${error?.code}" }
        override fun onAdShow() { events += "show" }
        override fun onAdShowFailed(error: WZAdError?) { events += "showFailed" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdClosed() { events += "closed" }
        override fun onAdProgress(progress: Long) { events += "reward:$progress" }
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var container: FrameLayout
    /**
     * Read on each use, so it returns whatever controller AdManager holds at that moment.
     */
    private val ads: AdController get() = AdManager.getAdController()!!
    private val heard = Heard()

    @Before
    fun agreedUserOnAScreenWithAnAdContainer() {
        // Waits until the served config carries its ad id config, then initialises the SDK and
        // marks consent as agreed so that loads are not refused.
        awaitMain { DynamicConfig.getConfigBean()?.adIdConfig != null }
        SdkInitializer.init(RuntimeEnvironment.getApplication())
        SdkInitializer.privacyState = SdkInitializer.PRIVACY_AGREED
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    @After
    fun fillAgain() {
        // Running in @After restores fill even when a no-fill test fails midway.
        System.clearProperty(StubNetwork.NO_FILL_PROPERTY)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances the main looper by the stub video's length, enough for a video to play to its end.
     */
    private fun play() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubNetwork.videoMs()))

    private fun onScreen(tag: String): View? = activity.window.decorView.findViewWithTag(tag)

    @Test
    fun splashShowsInItsContainerUntilSkipped() {
        ads.showSplashAd(activity, container, AdPlaceEnum.ScreenBottom.key, heard)
        idle()
        // One idle delivers loaded, ready and show in that order. After the skip, the splash
        // leaves the container empty.
        assertEquals(listOf("loaded", "ready", "show"), heard.events)
        assertNotNull(container.findViewWithTag(StubNetwork.TAG_AD))
        onScreen(StubNetwork.TAG_CLOSE)!!.performClick()
        assertEquals("closed", heard.events.last())
        assertEquals(0, container.childCount)
    }

    @Test
    fun bannerShowsInItsContainerAndClosesFromIt() {
        ads.showBanner(activity, container, AdPlaceEnum.PageBottom.key, heard)
        idle()
        assertEquals(listOf("loaded", "ready", "show"), heard.events)
        container.findViewWithTag<View>(StubNetwork.TAG_AD).performClick()
        onScreen(StubNetwork.TAG_CLOSE)!!.performClick()
        assertEquals(listOf("clicked", "closed"), heard.events.drop(3))
        assertEquals(0, container.childCount)
    }

    @Test
    fun interstitialCoversThePageAndKeepsTheAppBusyUntilClosed() {
        ads.showInterstitial(activity, null, AdPlaceEnum.Others.key, heard)
        idle()
        assertEquals(listOf("loaded", "ready", "show"), heard.events)
        // While the interstitial is up, AppEventManager reports it as the app's status. Closing
        // must bring the app back to idle.
        assertEquals(AppStatus.INTERSTITIAL_VIDEO, AppEventManager.INSTANCE.appStatus)
        onScreen(StubNetwork.TAG_AD)!!.performClick()
        onScreen(StubNetwork.TAG_CLOSE)!!.performClick()
        assertEquals(listOf("clicked", "closed"), heard.events.drop(3))
        assertNull(onScreen(StubNetwork.TAG_AD))
        assertTrue(AppEventManager.INSTANCE.isIdle)
    }

    @Test
    fun rewardedVideoGrantsItsRewardOnceWatchedThenCloses() {
        ads.showRewardAd(activity, AdPlaceEnum.ShortDramaUnlockOnly.key, false, heard)
        idle()
        assertEquals(listOf("loaded", "ready", "show"), heard.events)
        assertEquals(AppStatus.REWARD_VIDEO, AppEventManager.INSTANCE.appStatus)
        play()
        // The recorded events are the failure message, so a missing reward shows what was heard
        // instead.
        assertTrue(heard.events.toString(), heard.events.last().startsWith("reward:"))
        onScreen(StubNetwork.TAG_CLOSE)!!.performClick()
        assertEquals("closed", heard.events.last())
        assertTrue(AppEventManager.INSTANCE.isIdle)
    }

    @Test
    fun rewardedVideoClosedEarlyGrantsNoReward() {
        // Closing before the looper plays the video out means no reward is heard, even after the
        // video's full length has passed.
        ads.showReward(activity, AdPlaceEnum.FixedReward.key, heard)
        idle()
        onScreen(StubNetwork.TAG_CLOSE)!!.performClick()
        play()
        assertEquals(listOf("loaded", "ready", "show", "closed"), heard.events)
    }

    @Test
    fun fullScreenVideoPlaysToItsEndThenCloses() {
        // The full-screen video also reports progress, heard as the fourth event before closed.
        ads.showFullscreenVideo(activity, AdPlaceEnum.RewardVideoAfter.key, true, heard)
        idle()
        assertEquals(AppStatus.FULL_VIDEO, AppEventManager.INSTANCE.appStatus)
        play()
        onScreen(StubNetwork.TAG_CLOSE)!!.performClick()
        assertEquals(listOf("loaded", "ready", "show"), heard.events.take(3))
        assertTrue(heard.events[3].startsWith("reward:"))
        assertEquals("closed", heard.events.last())
        assertTrue(AppEventManager.INSTANCE.isIdle)
    }

    /** A dialog as the app's ad dialogs are: the base preloads the dialog-centre ad, the dialog shows it once ready. */
    class AdDialog : BaseAdDialogFragment<EmptyViewModel>() {
        override val model = EmptyViewModel()
        override val layoutId = R.layout.dialog_confirm
        val heard = Heard()

        override fun initView() {
            // Delegation forwards every callback to heard. Only onAdReady is overridden, to record
            // the event and then show the native ad in the dialog's root view.
            setAdListener(object : AdCallbacks.AdListener2 by heard {
                override fun onAdReady(info: WzAdInfo?) {
                    heard.onAdReady(info)
                    AdManager.getAdController()?.showNative(requireActivity(), requireView() as ViewGroup,
                        AdPlaceEnum.DialogCenter.key, info?.networkType?.name ?: "", null)
                }
            })
        }
    }

    @Test
    fun dialogCentreNativeShowsInTheDialogWhenReady() {
        val dialog = AdDialog()
        dialog.show(activity.supportFragmentManager)
        idle()
        // The native view is the last child of the dialog's root, where onAdReady added it.
        val adView = (dialog.requireView() as ViewGroup).let { it.getChildAt(it.childCount - 1) as ATNativeAdView }
        assertEquals("原生广告", adView.findViewById<TextView>(R.id.ad_title).text)
        assertEquals(listOf("loaded", "ready", "show"), dialog.heard.events)
        // The call-to-action tap counts as a click. The close view then detaches the native view
        // from the dialog.
        adView.findViewById<View>(R.id.ad_cta).performClick()
        adView.findViewById<View>(R.id.ad_close).performClick()
        assertEquals(listOf("clicked", "closed"), dialog.heard.events.drop(3))
        assertNull(adView.parent)
    }

    @Test
    fun noFillBanOrBasicModeFailsTheLoadAndShowsNothing() {
        // With the no-fill property set, both loads fail with code 4001 and nothing is drawn.
        System.setProperty(StubNetwork.NO_FILL_PROPERTY, "*")
        ads.showInterstitial(activity, null, AdPlaceEnum.Others.key, heard)
        ads.showBanner(activity, container, AdPlaceEnum.PageBottom.key, heard)
        idle()
        assertEquals(listOf("loadFailed:4001", "loadFailed:4001"), heard.events)
        assertNull(onScreen(StubNetwork.TAG_AD))

        System.clearProperty(StubNetwork.NO_FILL_PROPERTY)
        // The ban is lifted right after the call, so the refusal must happen while showBanner
        // runs. The not-agreed state then refuses the rewarded video, so both fail with
        // ERROR_NOT_ALLOWED.
        BlackManager.setBannerBanned(true)
        ads.showBanner(activity, container, AdPlaceEnum.PageBottom.key, heard)
        BlackManager.setBannerBanned(false)
        SdkInitializer.privacyState = SdkInitializer.PRIVACY_NOT_AGREED
        ads.showRewardAd(activity, AdPlaceEnum.FixedReward.key, false, heard)
        idle()
        assertEquals(List(2) { "loadFailed:${TopOnAdController.ERROR_NOT_ALLOWED}" }, heard.events.drop(2))
        assertNull(onScreen(StubNetwork.TAG_AD))
    }
}
