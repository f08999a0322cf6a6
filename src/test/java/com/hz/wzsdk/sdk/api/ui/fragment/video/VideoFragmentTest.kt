package com.hz.wzsdk.sdk.api.ui.fragment.video

import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.withText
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
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, VideoFragment()).commitNow()
        awaitMain { activity.window.decorView.withText(first) != null && activity.window.decorView.withText("提现") != null }
    }
}
