/*
 * Tests two SDKFunApiImpl entry points with Robolectric activities: launchApp for a recommended
 * app that is not installed, and openProductUpdate answering through ActivityHelper. The first
 * test takes the first app in the stub server's apps.json and expects an ACTION_VIEW intent for
 * the download URL relative to the server. The second test builds ProductUpdateActivity from the
 * intent started for a result and taps update. It hands the result back to the host, and that
 * result must reach the callback as Success.
 */
package com.hz.wzsdk.sdk.api

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.util.ActivityHelper
import com.hz.wzsdk.implarchitecture.util.ActivityResult
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.module.splash.invalid.update.ProductUpdateActivity
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class SDKFunApiImplTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    @Test
    fun aRecommendedAppThatIsNotInstalledOpensItsDownloadUrl() {
        // The expected download URL starts with the server's base URL, so the host must already be
        // this server.
        awaitMain { DomainManager.currentHost() == server.baseUrl() }
        val app = server.data("apps.json").asJsonArray[0].asJsonObject
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        SDKFunApiImpl().launchApp(host, app["appId"].asString)

        // The activity may be started after launchApp returns, so the test waits before reading
        // it.
        awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // apps.json holds a relative downloadUrl, and the app prefixes it with the current host.
        assertEquals(server.baseUrl() + app["downloadUrl"].asString, started.dataString)
    }

    @Test
    fun theProductUpdateScreenAnswersThroughTheHelperCallback() {
        // The helper is made on the created but not yet started activity. AndroidX allows result
        // launchers to be registered only before the STARTED state.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val launcher = ActivityHelper(controller.get())
        val host = controller.start().resume().get()
        var result: ActivityResult? = null

        SDKFunApiImpl().openProductUpdate(launcher, host, arrayOf(ProductUpdateActivity.KEY_CONTENT to "修复已知问题")) {
            result = it
        }
        val request = shadowOf(host).nextStartedActivityForResult.intent
        val update = Robolectric.buildActivity(ProductUpdateActivity::class.java, request).setup().get()
        assertEquals("修复已知问题", update.findViewById<TextView>(R.id.tvContent).text.toString())
        update.findViewById<View>(R.id.tvUpdate).performClick()
        assertTrue(update.isFinishing)
        // Robolectric does not route results on its own, so the update screen's result code and
        // intent are handed to the host here.
        shadowOf(host).receiveResult(request, shadowOf(update).resultCode, shadowOf(update).resultIntent)

        assertTrue(result is ActivityResult.Success)
    }
}
