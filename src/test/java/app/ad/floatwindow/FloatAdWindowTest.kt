/*
 * Two Robolectric tests for the floating ad window. The first calls agreedUserOf on the test
 * server, shows an interstitial and waits until the strip window holds an ATNativeAdView. It
 * checks the strip's size and its centred position near the bottom of the screen, then clicks
 * close and expects the strip to be gone. The second builds a bare FloatWindow, hides it to check
 * that it sits at HIDDEN_Y, and restores it to check that y is 0.
 */
package app.ad.floatwindow

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.StubNetwork
import com.anythink.nativead.api.ATNativeAdView
import com.hz.lib.xutil.display.DensityUtils
import com.hz.lib.xutil.display.ScreenUtils
import com.hz.wzsdk.ad.R
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.window.FloatWindow
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import java.time.Duration
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(AppTestRunner::class)
class FloatAdWindowTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    @Test
    fun anInterstitialCarriesTheFloatingAdStripUntilItCloses() {
        agreedUserOf(stub.server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        // Recomputed on each call, so the same lambda can report both the strip's presence and its
        // removal.
        val strip = { windows.views.firstOrNull { it.findViewById<View>(R.id.adLayout) != null } }

        AdManager.getAdController()!!.showInterstitial(activity, null, AdPlaceEnum.Others.key, null)
        awaitMain { strip()?.findViewById<ViewGroup>(R.id.adLayout)?.getChildAt(0) is ATNativeAdView }
        val window = strip()!!
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.adLayout).visibility)
        // Sizes are compared in pixels, so the 300 by 80 dp follow the test device's density.
        assertEquals(DensityUtils.dip2px(300f) to DensityUtils.dip2px(80f), window.width to window.height)
        val params = window.layoutParams as WindowManager.LayoutParams
        // x centres the strip horizontally, and y places it 90 dp above the screen bottom. For
        // example, with a screen 1080 pixels wide and a window 900 pixels wide, x is (1080 − 900)
        // / 2 = 90.
        assertEquals((ScreenUtils.getScreenWidth() - window.width) / 2 to ScreenUtils.getScreenHeight() - DensityUtils.dip2px(90f), params.x to params.y)

        // The close view is found in the activity's own window, and closing the interstitial is
        // expected to remove the strip too.
        activity.window.decorView.findViewWithTag<View>(StubNetwork.TAG_CLOSE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(strip())
    }

    @Test
    fun aWindowHiddenAtTheTopComesBackThere() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val window = object : FloatWindow(activity) {
            override fun getLayoutId() = R.layout.window_layout_float_ad
            override fun initView() {}
        }
        window.showOrRestore()
        // Lets 100 ms of delayed main-looper work run before hide is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val params = { window.rootView.layoutParams as WindowManager.LayoutParams }
        window.hide()
        assertEquals(window.HIDDEN_Y, params().y)
        window.showOrRestore()
        assertEquals(0, params().y)
        window.remove()
    }
}
