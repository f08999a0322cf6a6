/*
 * Exercises the campaign tab on the home screen and the must player it opens, against the stub
 * server. A test opens the tab, taps a drama to capture the player's start intent, builds the
 * player from that intent, then drives dialogs and stub ads by their text while advancing time.
 * Joins, claims, gold, unlocked episodes and reports are read back from the server's user record.
 * Joins are cleared before each test so that one test's join cannot change another's list. The
 * join helper must run before a player is built, because tapping the drama sets the player's
 * static drama.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.StubNetwork
import com.bytedance.sdk.djx.core.DramaPlayerFragment
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.google.gson.JsonObject
import com.hz.wzsdk.business.MainActivity
import com.hz.wzsdk.implarchitecture.widget.krv.CustomLoadMoreRecyclerView
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import com.hz.wzsdk.implarchitecture.reward.appUser
import com.hz.wzsdk.implarchitecture.reward.dialog
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.DramaJoinProgressDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.DramaRewardResultDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjMustDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.MustDramaRuleDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.MustPageExitDialog
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showJoinProgressDialog
import com.hz.wzsdk.sdk.databinding.DialogDramaJoinProgressBinding
import com.hz.wzsdk.sdk.databinding.DialogMustDramaRuleBinding
import launch.AppTestRunner
import launch.StubRule
import launch.anyWindowWithText
import launch.awaitMain
import launch.idleFor
import launch.runFor
import launch.openHomeTab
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class DjxMustFragmentTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * Re-read from the server data on every access, so expected names and counts match what the
     * server serves.
     */
    private val dramas get() = server.data("dramas.json").asJsonObject["dramas"].asJsonArray.map { it.asJsonObject }
    private val must get() = server.data("must.json").asJsonObject

    private fun name(i: Int) = dramas[i]["shortPlayName"].asString

    /**
     * The server's join record for drama i, or null when the user has not joined it.
     */
    private fun join(i: Int) = server.appUser.mustJoins[dramas[i]["shortPlayId"].asLong] as JsonObject?

    @Before
    fun agreedUser() {
        agreedUserOf(server)
        // Joins stay on the shared server across tests, so clearing them gives each test an
        // unjoined list.
        server.appUser.mustJoins.clear()
    }

    /** Home on the campaign tab, its dramas listed. */
    private fun tab(): Pair<MainActivity, DjxMustFragment> {
        val home = openHomeTab("必得短剧")
        // A lambda rather than a value, because the fragment may not exist yet when the tab opens;
        // it is looked up again on each poll.
        val page = { home.supportFragmentManager.fragments.filterIsInstance<DjxMustFragment>().singleOrNull() }
        awaitMain { page()?.view?.withText(name(0)) != null }
        return home to page()!!
    }

    /** Taps drama [i] of the tab: the must player's intent that it starts. */
    private fun Pair<MainActivity, DjxMustFragment>.join(i: Int): Intent = first.run {
        (second.requireView().withText(name(i))!!.parent.parent as View).performClick()
        var started: Intent? = null
        awaitMain {
            // nextStartedActivity removes the intent from the queue, so a later poll returns null;
            // the elvis keeps the intent already found.
            started = shadowOf(this).nextStartedActivity ?: started
            started?.component?.className == CsjMustDjxDetailActivity::class.java.name
        }
        return started!!
    }

    /** The video ad shown here (full screen, closed by "关闭") plays to its end and is closed. */
    private fun FragmentActivity.watchAd(realMs: Long = 0) {
        awaitMain { window.decorView.withText("关闭") != null }
        // Real time first, for the watch-time check, then the stub ad's video length as idle time,
        // so the ad plays to its end before it is closed.
        runFor(realMs)
        idleFor(StubNetwork.videoMs())
        window.decorView.withText("关闭")!!.performClick()
    }

    /**
     * Labels that are not clickable themselves pass the tap to their parent view.
     */
    private fun tap(text: String) = anyWindowWithText(text)!!.let { (if (it.isClickable) it else it.parent as View).performClick() }

    @Test
    fun theTabListsTheCampaignDramasWithAdRows() {
        val page = tab().second
        val items = page.adapter.getData()
        assertEquals(dramas.map { it["shortPlayName"].asString }, items.mapNotNull { it.drama?.shortPlayName })
        // The first item without a drama is an ad row; its span size is expected to be 3.
        assertEquals(3, page.adapter.getSpanSize(items.indexOfFirst { it.drama == null }))
    }

    /** The list's end turns loading more off; the next first page (a refresh, a return to the tab) turns it on again. */
    @Test
    fun aReloadedFirstPageLoadsMoreAgainAfterTheListsEnd() {
        val page = tab().second
        val list = page.requireView().findViewById<CustomLoadMoreRecyclerView>(R.id.recycler)
        // Calling the listener directly asks for the next page; the server's end of list then
        // turns loading more off.
        list.loadMoreListener.onLoadMore()
        awaitMain { !list.loadMoreEnabled }
        // A new first-page request has to turn loading more back on.
        page.requestPageData()
        awaitMain { list.loadMoreEnabled }
    }

    @Test
    fun joiningADramaOpensTheMustPlayerOnIt() {
        val intent = tab().join(1)
        assertEquals(dramas[1]["id"].asLong, CsjMustDjxDetailActivity.getOuterDrama()!!.id)
        assertEquals(must["freeEpisodes"].asInt, intent.getIntExtra(CsjMustDjxDetailActivity.KEY_DRAMA_DEFAULT_UNLOCK, 0))
        // The tap itself creates the join on the server, and the join starts as not ended.
        assertFalse(join(1)!!["ended"].asBoolean)
    }

    @Test
    fun watchingToAStageEndShowsItsRewardAndTheServerRecordsTheClaim() {
        val intent = tab().join(0)
        // The player is built from the intent the tab started, so it gets the same extras the app
        // would pass.
        val player = Robolectric.buildActivity(CsjMustDjxDetailActivity::class.java, intent).setup().get()
        val before = server.appUser.gold
        awaitMain { anyWindowWithText("看视频领取") != null }
        tap("看视频领取")
        player.watchAd()
        awaitMain { player.dialog<DramaRewardResultDialog>() != null }
        // Claiming the first stage adds 100 gold, and stage 1 is recorded as claimed exactly once.
        assertEquals(before + 100, server.appUser.gold)
        assertEquals(1, join(0)!!["claimed"].asJsonArray.single().asInt)
    }

    @Test
    fun givingUpEndsTheJoinAndPaysTheStagesReached() {
        val tab = tab()
        val (home, page) = tab
        tab.join(2)
        // The refresh makes the tab read the new join, which is what brings up the give-up button.
        page.requestPageData()
        awaitMain { home.window.decorView.withText("放弃") != null }
        val before = server.appUser.gold
        home.window.decorView.withText("放弃")!!.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "放弃成功" }
        assertTrue(join(2)!!["ended"].asBoolean)
        // Giving up pays the stages already reached, worth 100 gold here, and the button then
        // disappears.
        assertEquals(before + 100, server.appUser.gold)
        awaitMain { home.window.decorView.withText("放弃") == null }
    }

    @Test
    fun theRulesDialogShowsTheServersRules() {
        val (home, page) = tab()
        home.window.decorView.withText("活动规则")!!.performClick()
        // The rules dialog is a child fragment; waiting for its view ensures the layout is
        // inflated before it is bound.
        awaitMain { page.childFragmentManager.fragments.any { it is MustDramaRuleDialog && it.view != null } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<MustDramaRuleDialog>().single()
        assertEquals(must["activityRule"].asString, DialogMustDramaRuleBinding.bind(dialog.requireView()).tvDesc.text.toString())
    }

    /** Stage states and claims in the join progress dialog: an unreached stage is refused, a reached one is claimed once. */
    @Test
    fun theJoinProgressClaimsOnlyReachedStagesOnceTheServerTakesThem() {
        val tab = tab()
        val (home, page) = tab
        tab.join(3)
        page.requestPageData()
        awaitMain { page.currentJoinDrama != null }
        page.showJoinProgressDialog(page.currentJoinDrama!!)
        awaitMain { anyWindowWithText("第二阶段") != null }
        // The unreached stage's button only shows a toast; the reached stage's claim button opens
        // the ad offer.
        tap("未完成")
        assertEquals("当前阶段奖励还未完成，请继续观看短剧", ShadowToast.getTextOfLatestToast())
        tap("领取")
        awaitMain { anyWindowWithText("看视频领取") != null }
        tap("看视频领取")
        home.watchAd()
        awaitMain { anyWindowWithText("已领取") != null }
        assertEquals(listOf(1), join(3)!!["claimed"].asJsonArray.map { it.asInt })
        val progress = page.childFragmentManager.fragments.filterIsInstance<DramaJoinProgressDialog>().single()
        // The dialog has one divider child per stage in the server's campaign config.
        assertEquals(must["stages"].asJsonArray.size(), DialogDramaJoinProgressBinding.bind(progress.requireView()).llDivide.childCount)
        // a second claim of the stage is refused by the server, and so not reported claimed
        var claims = 0
        // observeForever needs no lifecycle owner, so every success the model posts is counted.
        progress.model.getRewardSuccess.observeForever { claims++ }
        val gold = server.appUser.gold
        // A second claim of the same stage: the success count must stay at 1 and the gold must not
        // change.
        progress.model.getReward(progress.joinDetail!!.rewardList!!.first(), progress.joinDetail!!.shortPlayInfoId)
        runFor(1_000)
        assertEquals(1, claims)
        assertEquals(gold, server.appUser.gold)
    }

    /** The unlock count: an episode for which the server asks two ads unlocks only after the second. */
    @Test
    fun aLockedEpisodeUnlocksOnlyAfterAllTheAdsTheServerAsksFor() {
        val intent = tab().join(4)
        // The join set the static drama; a copy starting at episode 4, which is locked, replaces
        // it before the player is built.
        CsjMustDjxDetailActivity.setOuterDrama(CsjMustDjxDetailActivity.getOuterDrama()!!.copy(currentWatchEpisodes = 4))
        val player = Robolectric.buildActivity(CsjMustDjxDetailActivity::class.java, intent).setup().get()
        val ads = must["unlockAdNum"].asInt
        val id = dramas[4]["shortPlayId"].asLong
        // The button's text carries the ad count from the config, so with 2 it names two videos.
        awaitMain { anyWindowWithText("看${ads}个视频解锁") != null }
        tap("看${ads}个视频解锁")
        // Every ad but the last is watched, long enough to count, and still nothing may be
        // unlocked.
        repeat(ads - 1) { player.watchAd(5_200) }
        runFor(300)
        assertNull(server.appUser.unlockedEpisodes[id])
        player.watchAd(5_200)
        awaitMain { server.appUser.unlockedEpisodes[id] != null }
        // After the last ad, onceUnlockEpisodes episodes from 4 are unlocked; with 3 that is {4,
        // 5, 6}.
        assertEquals((4 until 4 + must["onceUnlockEpisodes"].asInt).toSet(), server.appUser.unlockedEpisodes[id])
    }

    @Test
    fun leavingTheMustPlayerThroughItsExitDialogReportsTheEpisode() {
        val player = Robolectric.buildActivity(CsjMustDjxDetailActivity::class.java, tab().join(5)).setup().get()
        awaitMain { player.window.decorView.withText("第1集 · 共${dramas[5]["episodesNum"].asInt}集") != null }
        player.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        awaitMain { player.dialog<MustPageExitDialog>()?.view != null }
        // Lets the exit dialog's countdown run out before the exit button is tapped.
        idleFor(3_000)
        awaitMain { anyWindowWithText("残忍退出") != null }
        tap("残忍退出")
        awaitMain { server.appUser.reports["shortPlayDetail"].orEmpty().isNotEmpty() }
        assertEquals(dramas[5]["shortPlayId"].asString, server.appUser.reports["shortPlayDetail"]!!.last()["shortPlayId"].asString)
        assertTrue(player.isFinishing)
    }

    /** Patch ads (the app's config: at seconds 10 and 30 of an episode of 30 s or more, every 2nd counted episode). */
    @Test
    fun theMustPlayerShowsPatchAdsAtTheirPositionsOnEveryNthCountedEpisode() {
        val player = Robolectric.buildActivity(CsjMustDjxDetailActivity::class.java, tab().join(1)).setup().get()
        val patch = player.findViewById<ViewGroup>(R.id.patchLayout)
        awaitMain { player.window.decorView.withText("第1集 · 共${dramas[1]["episodesNum"].asInt}集") != null }
        runFor(3_300) // the episode counts
        // Episode 1 reaches second 10, but as the first counted episode it gets no patch ad.
        idleFor(10_000)
        runFor(300)
        assertEquals(0, patch.childCount)
        player.window.decorView.withText("下一集 >")!!.performClick() // episode 2, the second counted
        runFor(3_300)
        idleFor(10_000)
        awaitMain { patch.childCount > 0 }
    }

    @Test
    fun theMustPlayersBackButtonLeavesThroughTheExitDialog() {
        val player = Robolectric.buildActivity(CsjMustDjxDetailActivity::class.java, tab().join(3)).setup().get()
        awaitMain { player.window.decorView.withText("第1集 · 共${dramas[3]["episodesNum"].asInt}集") != null }
        val widget = player.supportFragmentManager.fragments.filterIsInstance<DramaPlayerFragment>().single()
        // Reflection reads the player fragment's private detail field to reach the listener behind
        // the on-screen back button, which the test triggers instead of the back key.
        val config = DramaPlayerFragment::class.java.getDeclaredField("detail").apply { isAccessible = true }.get(widget)
        (config as DJXDramaDetailConfig).backListener.onClick(null) // the player's top-left back button
        awaitMain { player.dialog<MustPageExitDialog>()?.view != null }
        idleFor(3_000)
        awaitMain { anyWindowWithText("残忍退出") != null }
        tap("残忍退出")
        assertTrue(player.isFinishing)
    }
}
