/*
 * Robolectric tests of the home feed, which plays the stub server's dramas through the drama SDK's
 * player fragment. Before each test the server's video config must be loaded; then the user is
 * made an agreed user and CsjUserManager is initialised. home() builds MainActivity and waits
 * until the first drama's name shows. The tests advance time with runFor and idleFor to cover the
 * drama SDK sign-in, the black bottom bar, opening the detail player, the report of a watched
 * episode, and the video-count reward.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.hz.wzsdk.business.R
import com.bytedance.sdk.djx.core.DramaPlayerFragment
import com.google.gson.JsonObject
import com.hz.wzsdk.business.MainActivity
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjVideoDjxDetailActivity
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import com.hz.wzsdk.implarchitecture.reward.appUser
import com.hz.wzsdk.implarchitecture.reward.watchVideo
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.idleFor
import launch.runFor
import launch.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class CsjVideoDjFragmentTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    private val dramas: List<JsonObject>
        get() = server.data("dramas.json").asJsonObject["dramas"].asJsonArray.map { it.asJsonObject }

    private fun user() = server.appUser

    @Before
    fun agreedUserWithTheServersConfig() {
        awaitMain { DynamicConfig.getConfigBean()?.appIn?.video != null }
        agreedUserOf(server)
        // Initialised before home() builds the activity, so the sign-in flag checked below starts
        // from this state.
        CsjUserManager.initialize()
    }

    /** The home screen, its first tab (the feed) playing the first drama of the server's catalogue. */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { home ->
        awaitMain { home.window.decorView.withText(dramas[0]["shortPlayName"].asString) != null }
    }

    @Test
    fun theFeedPlaysTheServersDramasAndSignsInToTheDramaSdkWithTheServersSign() {
        val home = home()
        // The flag is set once the drama SDK sign-in has succeeded.
        awaitMain { CsjUserManager.csjLogin.get() }
        assertEquals(Color.BLACK, (home.findViewById<View>(R.id.bottomTab).background as ColorDrawable).color)
    }

    @Test
    fun tappingADramaOutsideTheCampaignOpensTheNormalPlayerOnIt() {
        val home = home()
        // "看全集 >" on the playing drama opens the detail player.
        home.window.decorView.withText("看全集 >")!!.performClick()
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CsjVideoDjxDetailActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(CsjVideoDjxDetailActivity::class.java, intent).setup().get()
        // The player's header reads "第1集 · 共N集", with N taken from the drama's episodesNum.
        awaitMain { player.window.decorView.withText("第1集 · 共${dramas[0]["episodesNum"].asInt}集") != null }
        assertTrue(player.window.decorView.withText(dramas[0]["shortPlayName"].asString) != null)
    }

    @Test
    fun aWatchedEpisodeIsReportedToTheServerWhenTheNextOnePlays() {
        home()
        // Plays 5.5 s of the first episode, so the duration reported is at least 5 s.
        runFor(5_500)
        // Idling through a whole episode starts the next one, which is what sends the report for
        // the watched episode.
        idleFor(DramaPlayerFragment.EPISODE_SECONDS * 1000L)
        awaitMain { user().reports["shortPlayDetail"].orEmpty().isNotEmpty() }
        val report = user().reports["shortPlayDetail"]!!.first()
        assertEquals(dramas[0]["shortPlayId"].asString, report["shortPlayId"].asString)
        // fixedDuration must lie between 5 and EPISODE_SECONDS; the report is printed if the check
        // fails.
        assertTrue(report.toString(), report["fixedDuration"].asLong in 5..DramaPlayerFragment.EPISODE_SECONDS.toLong())
        // The server's history records one play for this drama.
        assertEquals(1, user().dramaHistory[dramas[0]["shortPlayId"].asLong])
    }

    @Test
    fun everyNthCountedVideoEarnsTheVideoCountReward() {
        val home = home()
        // The reward frequency comes from the server config, and the test takes that many
        // episodes.
        val every = DynamicConfig.getConfigBean()!!.appIn!!.video!!.shortDramaViewRedPacketFrequency!!
        val gold = user().gold
        // Each pass plays 2.3 s, and every pass but the last idles on into the next episode.
        // Worked: with every = 3, three episodes are counted, and the last is still playing when
        // the video starts.
        repeat(every) {
            runFor(2_300)
            if (it < every - 1) idleFor(DramaPlayerFragment.EPISODE_SECONDS * 1000L)
        }
        home.watchVideo()
        // The reward video pays 100 gold on the server.
        awaitMain { user().gold == gold + 100 }
    }
}
