/*
 * Plays rewarded videos through the ad controller on a Robolectric activity that a stub network
 * fills. It checks two rules of RewardVideoAdController. First, an interstitial follows every Nth
 * reward. Second, a click reward, offered once enough videos have played, is paid only when its
 * tip is confirmed. The counters and thresholds are statics, so they are reset around each test.
 * The listener records each reward and close in order in heard.
 */
package com.hz.wzsdk.ad

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.StubNetwork
import com.hz.wzsdk.ad.ui.dialog.ClickVideoTipsDialog
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean.ClickRange
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean.RewardRange
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.risk.BlackManager
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import java.time.Duration
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.hz.wzsdk.implarchitecture.ad.AdManager as AdRules

@RunWith(AppTestRunner::class)
class RewardVideoAdControllerTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    private lateinit var activity: AppCompatActivity
    private val heard = mutableListOf<String>()
    /**
     * Only load failure, progress and close are recorded, and progress is what counts as the
     * reward.
     */
    private val listener = object : AdCallbacks.AdListener2 {
        override fun onAdLoadFailed(error: WZAdError?) { heard += "loadFailed" }
        override fun onAdProgress(progress: Long) { heard += "reward" }
        override fun onAdClosed() { heard += "closed" }
    }

    @Before
    fun agreedUserOnAScreen() {
        agreedUserOf(stub.server)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RewardVideoAdController.videoPlayCount = 0
        RewardVideoAdController.interstitialCounter = 0
    }

    /** The served config has no ranges: each load keeps the thresholds a test gives. */
    @After
    fun noThresholds() {
        RewardVideoAdController.clickRewardInterval = 0
        RewardVideoAdController.interstitialThreshold = 0
    }

    private fun onScreen(tag: String): View? = activity.window.decorView.findViewWithTag(tag)

    /** A page starts a rewarded video, which plays to its end. */
    private fun play() {
        AdManager.getAdController()!!.showRewardAd(activity, AdPlaceEnum.FixedReward.key, true, listener)
        // The test waits for the stub's close button, then runs the main looper for the stub
        // video's length so the video ends before any close.
        awaitMain { onScreen(StubNetwork.TAG_CLOSE) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubNetwork.videoMs()))
    }

    private fun close() = onScreen(StubNetwork.TAG_CLOSE)!!.performClick()

    /** The click-reward tip, once shown: its button with the given id is tapped. */
    private fun answerTip(button: Int) {
        val tip = { activity.supportFragmentManager.findFragmentByTag(ClickVideoTipsDialog::class.java.simpleName)?.view }
        awaitMain { tip() != null }
        tip()!!.findViewById<TextView>(button).performClick()
    }

    @Test
    fun rewardedVideosPayAndEveryNthRewardIsFollowedByAnInterstitial() {
        // With a threshold of 2, the first reward brings no interstitial and the second brings
        // one. The count then restarts, so the third brings none.
        RewardVideoAdController.interstitialThreshold = 2
        play()
        close()
        assertEquals(listOf("reward", "closed"), heard)
        assertNull(onScreen(StubNetwork.TAG_AD))

        play()
        close()
        assertEquals(listOf("reward", "closed"), heard.drop(2))
        assertNotNull("the interstitial after the 2nd reward", onScreen(StubNetwork.TAG_AD))
        // This close dismisses the interstitial, not the video.
        close()

        play()
        close()
        assertNull(onScreen(StubNetwork.TAG_AD))
    }

    @Test
    fun theClickRewardIsPaidOnlyWhenItsTipIsConfirmed() {
        // An interval of 1 makes the first play eligible. The reward is held until the tip is
        // answered, so heard is still empty after the video ends.
        RewardVideoAdController.clickRewardInterval = 1
        play()
        assertTrue(heard.isEmpty())
        answerTip(R.id.tv_confirm)
        close()
        assertEquals(listOf("reward", "closed"), heard)

        // 关闭后重新计数，下一个视频又满足条件
        play()
        // Cancelling the tip pays nothing, so only closed is heard.
        answerTip(R.id.tv_cancel)
        close()
        assertEquals(listOf("closed"), heard.drop(2))
    }

    @Test
    fun theClickRewardRuleNeedsItsIntervalReachedAndNoRisk() {
        // The offer needs a positive interval and at least that many plays. An interval of 0 with
        // 5 plays fails, 3 with 2 fails, and 3 with 3 passes.
        RewardVideoAdController.clickRewardInterval = 0
        RewardVideoAdController.videoPlayCount = 5
        assertFalse("no interval configured", RewardVideoAdController.canOfferClickReward())
        RewardVideoAdController.clickRewardInterval = 3
        RewardVideoAdController.videoPlayCount = 2
        assertFalse("interval not reached", RewardVideoAdController.canOfferClickReward())
        RewardVideoAdController.videoPlayCount = 3
        assertTrue(RewardVideoAdController.canOfferClickReward())
        // A total ad ban blocks the offer even when the interval is met. finally lifts the ban so
        // later tests are unaffected.
        BlackManager.setAdTotalBanned(true)
        try {
            assertFalse("risk triggered", RewardVideoAdController.canOfferClickReward())
        } finally {
            BlackManager.setAdTotalBanned(false)
        }

        val served = DynamicConfig.getConfigBean()!!
        // Installs a copy of the served config with a fixed 2..2 interstitial range and a 3..5
        // click range. loadAppInConfig then applies it.
        DynamicConfig.setConfigBean(served.copy(appIn = served.appIn!!.copy(
            rewerdVideoAfterInterstitialIntervalNum = RewardRange(2, 2), clickRewardVideoIntervalNum = ClickRange(3, 5))))
        AdRules.loadAppInConfig()
        try {
            // Each update draws a new click interval. 200 draws are expected to cover 3, 4 and 5
            // and nothing else, while the fixed range always yields 2.
            val drawn = (1..200).map { RewardVideoAdController.updateIntervalsFromConfig(); RewardVideoAdController.clickRewardInterval }
            assertEquals(setOf(3, 4, 5), drawn.toSet())
            assertEquals(2, RewardVideoAdController.interstitialThreshold)
        } finally {
            // Restores the served config, which has no ranges, so other tests keep the thresholds
            // they set.
            DynamicConfig.setConfigBean(served)
            AdRules.loadAppInConfig()
        }
    }
}
