/*
 * Robolectric tests of the deprecated VideoFragment, hosted in a plain AppCompatActivity. Each
 * test first waits for DynamicConfig to load from the stub server. They check that the first drama
 * of dramas.json and "提现" appear, that pausing clears the keep-screen-on window flag, and that
 * detaching and re-attaching the fragment keeps one child fragment and fills the new view's user
 * header again.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfo
import com.hz.wzsdk.sdk.databinding.ViewUserInfoBinding
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.withText
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class VideoFragmentTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    @Suppress("DEPRECATION")
    @Test
    fun theLegacyShortVideoTabPlaysTheShortVideoFeedUnderTheUserHeader() {
        awaitMain { DynamicConfig.getConfigBean() != null }
        val first = stub.server.data("dramas.json").asJsonObject["dramas"].asJsonArray[0].asJsonObject["shortPlayName"].asString
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view exists before the wait below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, VideoFragment()).commitNow()
        awaitMain { activity.window.decorView.withText(first) != null && activity.window.decorView.withText("提现") != null }
    }

    @Suppress("DEPRECATION")
    @Test
    fun leavingThePageLetsTheScreenSleepAgain() {
        awaitMain { DynamicConfig.getConfigBean() != null }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, VideoFragment()).commitNow()
        // A lambda, so each call reads the window flags as they are at that moment.
        val flags = { controller.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON }
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags())
        controller.pause()
        // After pause the keep-screen-on bit is cleared, so the masked flags read 0.
        assertEquals(0, flags())
    }

    @Suppress("DEPRECATION")
    @Test
    fun aRecreatedViewKeepsItsContentAndShowsTheUserInItsOwnHeader() {
        awaitMain { DynamicConfig.getConfigBean() != null }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = VideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Waits for the user info to load, so the recreated view has a user id to show.
        awaitMain { GlobalUserInfo.userInfoLiveData.value != null }
        // Detach destroys the fragment's view and attach creates a new one, while the same
        // fragment instance is kept.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        val userId = GlobalUserInfo.userInfoLiveData.value!!.userInfo.userId
        awaitMain { ViewUserInfoBinding.bind(page.requireView()).tvUserId.text.toString() == userId }
        // Exactly one child fragment remains, so recreating the view did not add a second one.
        assertEquals(1, page.childFragmentManager.fragments.size)
    }
}
