/*
 * Drives the short-drama detail player in Robolectric against the stub server. Each test sets the
 * static drama that the activity reads and starts the activity. It then steps through the UI by
 * tapping views found by their text while advancing time, and finally checks what the stub server
 * recorded for the user. Setup waits until the server's dynamic config has reached the app before
 * it makes the user agreed, so the unlock counts read from that config are present. The helpers
 * fix the order of steps: the drama must be set before the activity is built, and an unlock goes
 * offer, confirm, ad, close.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import android.content.Intent
import android.view.KeyEvent
import com.anythink.core.api.StubNetwork
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import com.hz.wzsdk.implarchitecture.reward.appUser
import launch.AppTestRunner
import launch.StubRule
import launch.anyWindowWithText
import launch.awaitMain
import launch.idleFor
import launch.runFor
import launch.withText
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class CsjVideoDjxDetailActivityTest {

    companion object {
        /**
         * A class rule, so one stub server serves every test in the class; server reads it through
         * the rule on each access.
         */
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * Re-read from the server's data on every access; index 1 picks the second drama, so the tests
     * and the player use the same entry.
     */
    private val drama: JsonObject
        get() = server.data("dramas.json").asJsonObject["dramas"].asJsonArray[1].asJsonObject
    private val total get() = drama["episodesNum"].asInt

    private fun user() = server.appUser

    @Before
    fun agreedUserWithTheServersConfig() {
        // Blocks until the config carries the unlock settings; otherwise the agreed user could be
        // set up before the config the player reads has arrived.
        awaitMain { DynamicConfig.getConfigBean()?.appIn?.videoUnlockSet != null }
        agreedUserOf(server)
    }

    /** The player on the second drama of the catalogue, from [episode], as the feed opens it. */
    private fun player(episode: Int): CsjVideoDjxDetailActivity {
        // The activity takes its drama from this static field, so it must be assigned before
        // buildActivity; copy sets the episode the player opens on.
        CsjVideoDjxDetailActivity.outerDrama = Gson().fromJson(drama, DramaBean::class.java).copy(currentWatchEpisodes = episode)
        val intent = Intent(RuntimeEnvironment.getApplication(), CsjVideoDjxDetailActivity::class.java)
            .putExtra(CsjVideoDjxDetailActivity.KEY_DRAMA_TOTAL_COUNT, total)
        return Robolectric.buildActivity(CsjVideoDjxDetailActivity::class.java, intent).setup().get()
    }

    private fun CsjVideoDjxDetailActivity.shows(text: String) = window.decorView.withText(text) != null

    /** At a locked episode: takes the reward offer, confirms the unlock, and watches the ad for [watchMs] (real time). */
    private fun CsjVideoDjxDetailActivity.unlockByAd(watchMs: Long) {
        // Each step waits for its own window because the offer and the confirm dialogs appear
        // asynchronously, in windows other than the activity's.
        awaitMain { anyWindowWithText("领取") != null }
        anyWindowWithText("领取")!!.performClick()
        awaitMain { anyWindowWithText("看视频解锁") != null }
        anyWindowWithText("看视频解锁")!!.performClick()
        awaitMain { shows("关闭") }
        // With zero the ad is closed at once, which the player treats as watched too briefly;
        // otherwise real time runs, then the stub ad's video length passes as idle time.
        if (watchMs > 0) {
            runFor(watchMs)
            idleFor(StubNetwork.videoMs())
        }
        window.decorView.withText("关闭")!!.performClick()
    }

    @Test
    fun aLockedEpisodeUnlocksThroughTheUnlockAdAndTheServerRecordsIt() {
        val player = player(4)
        awaitMain { player.shows("第4集 待解锁") }
        player.unlockByAd(5_200)
        awaitMain { player.shows("第4集 · 共${total}集") }
        // The number of episodes one ad unlocks comes from the config; with 3, episodes 4, 5 and 6
        // form the set the assertion builds.
        val unlocked = DynamicConfig.getConfigBean()!!.appIn!!.vsUnlockSet!!
        awaitMain { user().unlockedEpisodes[drama["shortPlayId"].asLong] != null }
        assertEquals((4 until 4 + unlocked).toSet(), user().unlockedEpisodes[drama["shortPlayId"].asLong])
    }

    @Test
    fun anUnlockAdClosedBeforeTheMinimumWatchTimeUnlocksNothingAndGoesBack() {
        val player = player(3)
        awaitMain { player.shows("第3集 · 共${total}集") }
        player.window.decorView.withText("下一集 >")!!.performClick()
        awaitMain { player.shows("第4集 待解锁") }
        player.unlockByAd(0)
        awaitMain { player.shows("第3集 · 共${total}集") }
        assertEquals("观看时长要超过5秒才能解锁哦～", ShadowToast.getTextOfLatestToast())
        // Leaves time for any late unlock request to reach the server before checking that none
        // was recorded.
        runFor(300)
        assertNull(user().unlockedEpisodes[drama["shortPlayId"].asLong])
    }

    @Test
    fun leavingThroughTheExitDialogReportsTheEpisodeWatched() {
        val player = player(1)
        awaitMain { player.shows("第1集 · 共${total}集") }
        player.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The exit button first shows a countdown from 3; idling 3 s lets the countdown end before
        // the tap.
        awaitMain { anyWindowWithText("仍要退出(3)") != null }
        idleFor(3_000)
        anyWindowWithText("仍要退出")!!.performClick()
        awaitMain { user().reports["shortPlayDetail"].orEmpty().isNotEmpty() }
        assertEquals(drama["shortPlayId"].asString, user().reports["shortPlayDetail"]!!.last()["shortPlayId"].asString)
        assertTrue(player.isFinishing)
    }

    @Test
    fun patchAdsShowAtTheirPositionsOnlyEveryNthCountedEpisode() {
        val player = player(1)
        val patch = player.binding.patchLayout
        awaitMain { player.shows("第1集 · 共${total}集") }
        runFor(3_300) // the episode counts
        idleFor(10_000) // second 10 of episode 1: the first counted episode, not the interval's
        runFor(300)
        assertEquals(0, patch.childCount)
        player.window.decorView.withText("下一集 >")!!.performClick() // episode 2
        runFor(3_300)
        idleFor(10_000) // second 10 of the second counted episode: shown
        awaitMain { patch.childCount > 0 }
        // Records where the patch ad was placed: the second counted episode at second 10.
        assertTrue(player.lastPatchIndex == 2 && player.lastPatchPosition == 10)
    }

    @Test
    fun theUnlockLoadingAskedForAgainWhileShowingStillClosesOnItsTimeout() {
        val player = player(1)
        awaitMain { player.shows("第1集 · 共${total}集") }
        // A second request arrives while the first dialog is still showing; the first dialog must
        // still close once 9 s have passed.
        player.showUnlockLoading()
        val loading = ShadowDialog.getLatestDialog()
        player.showUnlockLoading()
        assertTrue(loading.isShowing)
        idleFor(9_000)
        assertFalse(loading.isShowing)
    }
}
