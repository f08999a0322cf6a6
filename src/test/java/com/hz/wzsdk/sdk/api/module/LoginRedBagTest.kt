/*
 * Tests the daily login red bag: the first dialog, the video, the doubling dialog and the gold the
 * stub server credits. It also tests the rules that allow the bag once per day and once per
 * process. @Before prepares the app through agreedUserOf, clears the anonymous user's opened
 * rewards on the server and resets loginPopupOnce. Each test therefore acts like a new process on
 * a new day. takeRedBag is the shared path. It waits for DoubleRedFirstDialog, taps its action and
 * watches the stub video. It then returns the binding of the DoubleRedDialog that follows.
 * flowRunning reports whether a RewardInfoFragment is still attached, and the tests read its
 * absence as the end of the flow.
 */
package com.hz.wzsdk.sdk.api.module

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.wzsdk.business.MainActivity
import com.anythink.core.api.StubNetwork
import com.hz.wzsdk.implarchitecture.config.AdConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.reward.RewardInfoFragment
import com.hz.wzsdk.implarchitecture.reward.RewardResult
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import com.hz.wzsdk.implarchitecture.reward.appUser
import com.hz.wzsdk.implarchitecture.reward.dialog
import com.hz.wzsdk.implarchitecture.reward.watchVideo
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.module.doublered.DoubleRedDialog
import com.hz.wzsdk.sdk.api.module.doublered.DoubleRedFirstDialog
import com.hz.wzsdk.sdk.api.module.redbag.requestRedBag
import com.hz.wzsdk.sdk.api.ui.fragment.video.widget.LoginRewardObserver
import com.hz.wzsdk.sdk.databinding.DialogDoubleRedBinding
import com.hz.wzsdk.sdk.databinding.DialogDoubleRedFirstBinding
import java.time.Duration
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class LoginRedBagTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * A getter, so each gold read is the server's current value.
     */
    private val user get() = server.appUser

    private fun FragmentActivity.flowRunning() = supportFragmentManager.fragments.any { it is RewardInfoFragment }

    /** A new process on a new day: the server has given no red bag today and the app has shown none. */
    @Before
    fun newProcessOnANewDay() {
        agreedUserOf(server)
        // The safe call is there because the server may hold no anonymous user yet.
        server.user("anonymous")?.rewardsOpened?.clear()
        // loginPopupOnce lives for the process, so clearing it makes the next start look like a
        // new process.
        LoginManager.loginPopupOnce.set(false)
    }

    private fun FragmentActivity.takeRedBag(): DialogDoubleRedBinding {
        awaitMain { dialog<DoubleRedFirstDialog>()?.view != null }
        DialogDoubleRedFirstBinding.bind(dialog<DoubleRedFirstDialog>()!!.requireView()).btnAction.performClick()
        watchVideo()
        // The doubling dialog appears only after the video, so the test waits for its view before
        // binding.
        awaitMain { dialog<DoubleRedDialog>()?.view != null }
        return DialogDoubleRedBinding.bind(dialog<DoubleRedDialog>()!!.requireView())
    }

    @Test
    fun theFirstLoginOfTheDayShowsTheRedBagOnce() {
        val before = user.gold
        // Only starting MainActivity is needed; the red bag flow starts from there.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // tvLittleGet takes the 188 gold without doubling and ends the flow.
        home.takeRedBag().tvLittleGet.performClick()
        awaitMain { !home.flowRunning() }
        assertEquals(before + 188, user.gold)
        // The first-login flag, which counts as true when unset, is now false for today, and the
        // login-day count is 2.
        assertFalse(TodaySpUtils.getBoolean(LoginManager.LOGIN_FIRST_TODAY_KEY, true))
        assertEquals(2, SPUtils.getInt(LoginManager.LOGIN_DAYS_KEY))

        // A second start on the same day shows no red bag and runs no flow.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(again.flowRunning())
        assertNull(again.dialog<DoubleRedFirstDialog>())
    }

    @Test
    fun doublingAddsTheGoldAgainUntilTheLastDoublingIsTaken() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: RewardResult? = null
        val before = user.gold
        // Starts the flow directly on a bare activity, with showLogin, and stores the result.
        host.requestRedBag("login#1", AdPlaceEnum.Login.key, 0, showLogin = true) { result = it }
        var view = host.takeRedBag()
        // Two passes, labelled 2 left and then 1 left. Each pass taps double, watches the video
        // and waits for a different DoubleRedDialog instance, since the old one may still be found
        // by tag. Gold: 188 + 188 + 188 = 564.
        for (left in 2 downTo 1) {
            assertEquals("可连续翻倍${left}次", view.tvContinueNum.text.toString())
            val shown = host.dialog<DoubleRedDialog>()
            view.btnAction.performClick()
            host.watchVideo()
            awaitMain { host.dialog<DoubleRedDialog>()?.let { it != shown && it.view != null } == true }
            view = DialogDoubleRedBinding.bind(host.dialog<DoubleRedDialog>()!!.requireView())
        }
        assertEquals(before + 3 * 188, user.gold)
        assertEquals("金币已翻倍至", view.tvDoubleTitle.text.toString())
        // The gold text starts with 564, followed by a space.
        assertEquals("${3 * 188}", view.mtvCurrentGold.text.toString().substringBefore(" "))
        // After the last doubling the action button is hidden and the final button is disabled. It
        // becomes enabled only after 3 seconds.
        assertFalse(view.btnAction.isShown || view.btnActionLast.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(view.btnActionLast.isEnabled)
        view.btnActionLast.performClick()
        awaitMain { result != null }
        assertTrue(result is RewardResult.Success)
    }

    @Test
    fun aVideoThatFailsWhileDoublingKeepsTheGoldAlreadyTaken() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: RewardResult? = null
        val before = user.gold
        host.requestRedBag("login#1", AdPlaceEnum.Login.key, 0) { result = it }
        val view = host.takeRedBag()
        // Sets NO_FILL_PROPERTY to the reward ad id so that the doubling video fails. finally
        // clears it so later tests get videos again.
        System.setProperty(StubNetwork.NO_FILL_PROPERTY, AdConfig.config.rewardID)
        try {
            view.btnAction.performClick()
            awaitMain { result != null }
        } finally {
            System.clearProperty(StubNetwork.NO_FILL_PROPERTY)
        }
        // A failed doubling still ends in Success and keeps the first 188 without adding more.
        assertTrue(result is RewardResult.Success)
        assertEquals(before + 188, user.gold)
    }

    @Test
    fun aLaterStartTheSameDayShowsNoRedBagButTheNextDayDoes() {
        // Marks today's first login as done under LoginRewardObserver's key, as if an earlier
        // start today had shown the bag.
        TodaySpUtils.putBoolean(LoginRewardObserver.LOGIN_FIRST_TODAY, false)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Attaches a fragment observed by LoginRewardObserver, as a video page would be.
        fun startVideoPage() = Fragment().also {
            it.lifecycle.addObserver(LoginRewardObserver(it))
            host.supportFragmentManager.beginTransaction().add(it, null).commitNow()
        }
        startVideoPage()
        assertFalse(host.flowRunning())

        // the next day, in a new process
        RuntimeEnvironment.getApplication().getSharedPreferences("xutil_today_sp", Context.MODE_PRIVATE)
            .edit().putString("today_sp_date", "20000101").commit()
        // Also resets the per-process flag, so the second start acts as a new process.
        LoginManager.loginPopupOnce.set(false)
        startVideoPage()
        // This time the red bag appears and can be taken.
        host.takeRedBag()
    }
}
