/*
 * Robolectric tests of AdManager's rules for the interstitial after a closed popup and for the
 * page-switch ad, run against the stub ad network and the stub server that the class rule shares.
 * The @Before step waits for the server's dynamic config and rewrites its appIn part to fixed
 * rules. It then has AdManager reread those rules and marks privacy as agreed so that ads may run.
 * closePopup drives one close-dialog request and looks for the stub ad view by its tag. The
 * page-switch test records what activeEventState posts.
 */
package com.hz.wzsdk.implarchitecture.ad

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.StubNetwork
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean
import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.implarchitecture.event.AppEventManager.AppStatus
import com.hz.wzsdk.sdk.api.SdkInitializer
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AdManagerTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    private lateinit var activity: AppCompatActivity

    /** Every 2nd closed popup may bring an interstitial, at most one a minute; a page-switch ad every 3 switches. */
    @Before
    fun rulesFromTheServersConfig() {
        // The copy below dereferences appIn with !!, so the config fetched at app start, including
        // its ad ids, has to be present first.
        awaitMain { DynamicConfig.getConfigBean()?.adIdConfig != null }
        val config = DynamicConfig.getConfigBean()!!
        DynamicConfig.setConfigBean(config.copy(appIn = config.appIn!!.copy(
            event_advertising_configuration = DynamicConfigBean.EventAdConfig(2, 60),
            page = DynamicConfigBean.PageBean(3),
        )))
        // AdManager rereads the rules only here, so this call has to come after setConfigBean.
        AdManager.loadAppInConfig()
        SdkInitializer.init(RuntimeEnvironment.getApplication())
        SdkInitializer.privacyState = SdkInitializer.PRIVACY_AGREED
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun closePopup(): View? {
        AdManager.tryShowCloseDialog(activity)
        // Drains the posted work so that an ad shown for this close is attached before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView.findViewWithTag(StubNetwork.TAG_AD)
    }

    @Test
    fun closeDialogInterstitialComesEverySecondCloseButNotAgainWithinTheInterval() {
        // Resets the count before the trace. Close 1 shows nothing. Close 2 is a 2nd close and
        // shows the ad, which is then closed. Closes 3 and 4 show nothing: close 4 is again a 2nd
        // close, but the 60-second interval has not passed.
        AdManager.resetActivityCount()
        assertNull(closePopup())
        val ad = closePopup()
        assertNotNull(ad)
        ad!!.findViewWithTag<View>(StubNetwork.TAG_CLOSE).performClick()
        assertNull(closePopup())
        assertNull(closePopup())
    }

    @Test
    fun pageSwitchAdIsAskedForEveryThirdSwitchWhileIdle() {
        val asked = mutableListOf<AdRuleEvent>()
        // The list is cleared right after observing, because LiveData hands any value it already
        // holds to a new observer at once.
        AdManager.activeEventState.observeForever { asked += it }
        asked.clear()
        // With PageBean(3), three switches make exactly one ActiveEvent.
        repeat(3) { AdManager.onPageSwitch() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AdRuleEvent.ActiveEvent), asked)

        // While the status is REWARD_VIDEO, three more switches add nothing. The status goes back
        // to IDLE before the assert so that a failure doesn't leave it set.
        AppEventManager.INSTANCE.setNewStatus(AppStatus.REWARD_VIDEO)
        repeat(3) { AdManager.onPageSwitch() }
        shadowOf(Looper.getMainLooper()).idle()
        AppEventManager.INSTANCE.setNewStatus(AppStatus.IDLE)
        assertEquals(1, asked.size)
    }
}
