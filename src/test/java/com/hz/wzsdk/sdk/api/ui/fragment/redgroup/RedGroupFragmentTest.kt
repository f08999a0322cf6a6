/*
 * Robolectric tests of the red-packet group tab, with members from the stub server's
 * red_group.json. openRedGroup() is a top-level function, so tests outside these classes can use
 * it too; it binds the fragment's layout through the view two levels above the rvRed list.
 * RedGroupFragmentTest checks the reward paid after a packet's video and the rolling list capped
 * at MAX_SHOWN. RedGroupRiskTest sets a ban on the server user and expects the error view instead
 * of packets.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.redgroup

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.hz.wzsdk.business.MainActivity
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import com.hz.wzsdk.implarchitecture.reward.appUser
import com.hz.wzsdk.implarchitecture.reward.watchVideo
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.FragmentRedGroupBinding
import java.time.Duration
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.openHomeTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

/** The home screen with the red-packet group tab open. */
fun openRedGroup(): Pair<MainActivity, FragmentRedGroupBinding> {
    val home = openHomeTab("红包群")
    awaitMain { home.findViewById<View>(R.id.rvRed) != null }
    // The layout root is the grandparent of rvRed, so the binding is made from there.
    return home to FragmentRedGroupBinding.bind(home.findViewById<View>(R.id.rvRed).parent.parent as View)
}

@RunWith(AppTestRunner::class)
class RedGroupFragmentTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    private val members get() = server.data("red_group.json").asJsonObject["members"].asJsonArray.map { it.asJsonObject }

    @Test
    fun aPacketPaysItsRewardAfterItsVideo() {
        agreedUserOf(server)
        val (home, page) = openRedGroup()
        awaitMain { page.rvRed.childCount > 0 }
        assertEquals(members[0]["nickName"].asString, page.rvRed.getChildAt(0).findViewById<TextView>(R.id.tvNickName).text.toString())
        // Worked: tapping the first packet and watching its video must raise the server's gold
        // from before to before + 120, and mark that row's data as over.
        val before = server.appUser.gold
        page.rvRed.getChildAt(0).findViewById<View>(R.id.iv_red).performClick()
        home.watchVideo()
        awaitMain { server.appUser.gold == before + 120 && (page.rvRed.adapter as RedGroupAdapter).data[0].over }
    }

    @Test
    fun newPacketsKeepComingAndTheOldestLeavesPastTwenty() {
        agreedUserOf(server)
        val rows = openRedGroup().second.rvRed.adapter!!
        awaitMain { rows.itemCount == members.size }
        // One LOOP_INTERVAL_MS adds one packet, so the list grows from members.size to
        // members.size + 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RedGroupViewModel.LOOP_INTERVAL_MS))
        assertEquals(members.size + 1, rows.itemCount)
        // After MAX_SHOWN more intervals the list has stopped growing at MAX_SHOWN; for a cap of
        // 20 it holds 20 rows, the oldest having left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RedGroupViewModel.LOOP_INTERVAL_MS * RedGroupViewModel.MAX_SHOWN))
        assertEquals(RedGroupViewModel.MAX_SHOWN, rows.itemCount)
    }
}

/** In a process of its own: the ban it sets would stay for the next test of a class (the test host's process lifecycle is not restarted). */
@RunWith(AppTestRunner::class)
class RedGroupRiskTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    @Test
    fun aDeviceUnderRiskControlGetsNoPackets() {
        agreedUserOf(stub.server)
        // The ban is set on the server user before the tab opens, so the tab's first load already
        // sees it.
        stub.server.appUser.bans["banAdTotal"] = 1
        val page = openRedGroup().second
        awaitMain { page.groupError.isShown }
        assertEquals("设备异常，无法领红包", page.tvErrorTips.text.toString())
        assertFalse(page.rvRed.isShown)
    }
}
