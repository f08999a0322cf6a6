/*
 * Robolectric tests that call show on three ad adapters before loading, and record what their
 * listeners hear in one list. For the full-screen video and splash adapters, each test then loads,
 * drains the main looper, and shows again. It expects one error followed by one show, plus an ad
 * view tagged TAG_AD in the window. The rewarded adapter is shown but never loaded, so only its
 * error is expected and no ad view appears.
 */
package ad.topon.draw

import adlistener.VideoAdListener
import admodel.AdErrorInfo
import admodel.AdInfo
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.video.FullVideoAdReporter
import app.ads.video.RewardVideoAdListener
import app.ads.video.SplashCallback
import callback.RewardVideoCallback
import com.anythink.core.api.StubNetwork
import launch.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import splash.SplashAdCallback

/** Each adapter refuses to show before its ad has loaded, and shows once it has. */
@RunWith(AppTestRunner::class)
class ShowBeforeLoadTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val heard = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null means no view tagged as the ad is in the activity's window.
     */
    private fun shown() = activity.window.decorView.findViewWithTag<android.view.View>(StubNetwork.TAG_AD)

    @Test
    fun fullScreenVideoShowsOnlyAfterItsLoad() {
        val adapter = TopOnFullVideoAdapter(activity, "full", "")
        adapter.bindCallback(FullVideoAdReporter(object : VideoAdListener {
            override fun onPlayFailed(error: AdErrorInfo) { heard += error.desc }
            override fun onShow(adInfo: AdInfo) { heard += "show" }
        }))
        adapter.show()
        adapter.load()
        idle()
        adapter.show()
        // Order matters: the early show yields the not-loaded text, and only the show after load
        // reports "show".
        assertEquals(listOf(AdErrorInfo.NOT_LOADED.desc, "show"), heard)
        assertNotNull(shown())
    }

    @Test
    fun splashShowsOnlyAfterItsLoad() {
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val adapter = SplashAdAdapter(activity, "splash", "")
        adapter.setAdListener(SplashCallback(object : SplashAdCallback {
            override fun onAdError(error: AdErrorInfo) { heard += error.desc }
            override fun onAdShow(adInfo: AdInfo) { heard += "show" }
        }))
        adapter.show(container)
        adapter.load()
        idle()
        adapter.show(container)
        // The splash adapter reports its early show through onAdError with the not-ready text
        // rather than the not-loaded text.
        assertEquals(listOf(AdErrorInfo.NOT_READY.desc, "show"), heard)
        assertNotNull(shown())
    }

    @Test
    fun rewardedVideoShownBeforeItsLoadFailsAndShowsNothing() {
        val adapter = RewardVideoAdapter(activity, "reward", "", 1)
        adapter.setListener(RewardVideoAdListener(activity, object : RewardVideoCallback {
            override fun onPlayError(error: AdErrorInfo) { heard += error.desc }
        }))
        adapter.show(activity)
        // Drains posted work, so an error delivered asynchronously would still be counted.
        idle()
        assertEquals(listOf(AdErrorInfo.NOT_LOADED.desc), heard)
        assertNull(shown())
    }
}
