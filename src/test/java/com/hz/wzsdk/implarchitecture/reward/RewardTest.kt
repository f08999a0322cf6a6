/*
 * Tests the reward flow that a fragment starts with requestReward. It covers the RewardInfoDialog,
 * the video watched through the stub ad network, the coins added on the stub server and the ban
 * dialog for a blacklisted user. @Before prepares the app through agreedUserOf and builds a bare
 * host activity. requestReward attaches a new fragment and stores the callback's RewardResult in
 * result, which the tests poll with awaitMain. user rereads the server's record for this device on
 * each use, so gold comparisons see the server's current value.
 */
package com.hz.wzsdk.implarchitecture.reward

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.databinding.DialogRewardInfoBinding
import com.hz.wzsdk.implarchitecture.databinding.DialogRiskBannedWithAppBinding
import com.hz.wzsdk.implarchitecture.risk.tip.RiskBannedWithAppDialog
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class RewardTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * A getter, so each read of gold reflects the server's current state.
     */
    private val user get() = server.appUser
    private lateinit var host: FragmentActivity
    /**
     * Stays null while the flow runs; the callback sets it once.
     */
    private var result: RewardResult? = null

    @Before
    fun host() {
        agreedUserOf(server)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** A page's fragment asks for the reward of the video-count point. */
    private fun requestReward() {
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so requestReward is called on an added
        // fragment.
        host.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        fragment.requestReward("video_num_reward#1", AdPlaceEnum.DialogReward.key, 0) { result = it }
    }

    private inline fun <reified T> dialog(): T? = host.dialog<T>()

    @Test
    fun aRewardShowsItsDialogAndAddsTheCoinsOnTheServer() {
        val before = user.gold
        requestReward()
        // The dialog is found by its class's simple name as the fragment tag; a non-null view
        // means it has been created.
        awaitMain { dialog<RewardInfoDialog>()?.view != null }
        val view = DialogRewardInfoBinding.bind(dialog<RewardInfoDialog>()!!.requireView())
        assertEquals("可领取 100 金币", view.mtvOpenReward.text.toString())
        // The balance line shows the gold from before the reward, converted with goldToYuan.
        assertEquals("当前账户${before}金币≈${goldToYuan(before)}元", view.tvCurrentBalance.text.toString())
        view.btnAction.performClick()
        // Waits for the stub ad's close button, idles the looper for the video's length, then
        // closes the ad.
        host.watchVideo()
        awaitMain { result != null }
        assertTrue(result is RewardResult.Success)
        // The server credits exactly the 100 that the dialog offered.
        assertEquals(before + 100, user.gold)
        assertEquals("+100金币", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBlackListedUserSeesTheBanDialogAndGetsNoReward() {
        // Sets the ban flag on the server's user record; finally clears it so the other tests
        // still get rewards.
        user.bans["banRewardMoney"] = 1
        try {
            val before = user.gold
            requestReward()
            // Waits for both: the Failed result and the ban dialog's created view. The reward
            // dialog must never appear.
            awaitMain { result != null && dialog<RiskBannedWithAppDialog>()?.view != null }
            assertTrue(result is RewardResult.Failed)
            assertEquals(before, user.gold)
            assertEquals(null, dialog<RewardInfoDialog>())
            val view = DialogRiskBannedWithAppBinding.bind(dialog<RiskBannedWithAppDialog>()!!.requireView())
            // The app name is filled in later than the view is created, so its text is awaited.
            awaitMain { view.appName.text.isNotEmpty() }
            // the reason link opens the reason once, however fast it is clicked twice
            val shown = ShadowDialog.getShownDialogs().size
            view.textView2.performClick()
            view.textView2.performClick()
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        } finally {
            user.bans.clear()
        }
    }
}
