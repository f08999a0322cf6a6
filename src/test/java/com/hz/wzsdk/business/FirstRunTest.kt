/*
 * Walks the first start of SplashActivity under Robolectric through the privacy dialog, the
 * permission explanation, the preference screen and then home with its tabs. It also covers the
 * shortcuts taken when consent or a basic-mode choice is already stored. The last test covers
 * basic mode on the home screen, where a whole-app tip appears after a timer and agreeing ends
 * basic mode. Dialogs are found by their class's simple name used as the fragment tag. The main
 * looper is idled after each tap so posted work runs before the next check.
 */
package com.hz.wzsdk.business

import android.os.Looper
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.hz.wzsdk.implarchitecture.ad.TimerViewModel
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.ui.WholeEnterDialog
import com.hz.wzsdk.sdk.api.ui.activity.preference.LikeCategoryActivity
import com.hz.wzsdk.sdk.databinding.DialogWholeEnterBinding
import com.hz.wzsdk.sdk.api.module.splash.permission.PermissionUseDescDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.SimplePrivacyDialog
import com.hz.wzsdk.sdk.databinding.DialogFragmentPrivacyBinding
import com.hz.wzsdk.sdk.databinding.DialogFragmentSimplePrivacyBinding
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class FirstRunTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    private inline fun <reified T> FragmentActivity.dialog(): T? =
        supportFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstStartAsksForPrivacyThenExplainsPermissionsThenOpensHomeWithItsTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val privacy = splash.dialog<PrivacyDialog>()!!
        // Binding the dialog's view reaches its agree button. Tapping it must store consent in
        // SPUtils.
        DialogFragmentPrivacyBinding.bind(privacy.requireView()).btnAgree.performClick()
        idle()
        assertTrue(SPUtils.getBoolean(PrivacyDialog.AGREE_PRIVACY_TAG))

        val permission = splash.dialog<PermissionUseDescDialog>()!!
        // Nothing starts while the permission explanation shows, and a tap on its view continues.
        assertNull(shadowOf(splash).nextStartedActivity)
        permission.requireView().performClick()
        idle()
        // Started activities are read in order: the like-category screen first, then home. After
        // that the splash finishes.
        assertEquals(LikeCategoryActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = home.findViewById<LinearLayout>(R.id.bottomTab)
        // The bottom bar may fill later, so the test polls until five tabs exist and then checks
        // that the first is selected.
        awaitMain { tabs.childCount == 5 }
        assertTrue(tabs.getChildAt(0).isSelected)
    }

    @Test
    fun aLaterStartGoesStraightHome() {
        // Stored consent skips both dialogs and goes straight to home.
        SPUtils.put(PrivacyDialog.AGREE_PRIVACY_TAG to true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertNull(splash.dialog<PrivacyDialog>())
        assertNull(splash.dialog<PermissionUseDescDialog>())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun aStoredBasicModeChoiceGoesStraightHome() {
        SPUtils.put(SimplePrivacyDialog.AGREE_PRIVACY_TAG to true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertNull(splash.dialog<PrivacyDialog>())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun disagreeingOffersBasicModeWhichOpensHomeWithoutStoringConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // Declining privacy shows the basic-mode dialog. Declining that too still opens home, but
        // neither agreement flag is stored.
        DialogFragmentPrivacyBinding.bind(splash.dialog<PrivacyDialog>()!!.requireView()).btnNotAgree.performClick()
        idle()
        DialogFragmentSimplePrivacyBinding.bind(splash.dialog<SimplePrivacyDialog>()!!.requireView()).btnNotAgree.performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(!SPUtils.getBoolean(PrivacyDialog.AGREE_PRIVACY_TAG) && !SPUtils.getBoolean(SimplePrivacyDialog.AGREE_PRIVACY_TAG))
    }

    @Test
    fun theWholeAppTipShowsInBasicModeAndItsAgreementEndsBasicMode() {
        SdkInitializer.init(RuntimeEnvironment.getApplication())
        // Basic mode is set on the SDK directly. The looper then runs one whole second past the
        // interval, so 30000 ms would give 31 s, letting the tip's timer fire.
        SdkInitializer.privacyState = SdkInitializer.PRIVACY_NOT_AGREED
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TimerViewModel.WHOLE_APP_INTERVAL_MS / 1000 + 1))
        val tip = home.dialog<WholeEnterDialog>()!!
        val agree = DialogWholeEnterBinding.bind(tip.requireView()).btnAgree
        agree.performClick()
        agree.performClick() // a quick second tap agrees no second time
        idle()
        // The double tap yields exactly one permission explanation. Consent is both set on the SDK
        // and stored.
        assertEquals(1, home.supportFragmentManager.fragments.count { it is PermissionUseDescDialog })
        assertEquals(SdkInitializer.PRIVACY_AGREED, SdkInitializer.privacyState)
        assertTrue(SPUtils.getBoolean(PrivacyDialog.AGREE_PRIVACY_TAG))
        home.dialog<PermissionUseDescDialog>()!!.requireView().performClick()
        idle()

        // agreed: no tip any more
        ServiceApi.getSdkFunApi()!!.showWholeAppTip(home)
        // The same wait as before gives a tip enough time to appear if one were still due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TimerViewModel.WHOLE_APP_INTERVAL_MS / 1000 + 1))
        assertNull(home.dialog<WholeEnterDialog>())
    }
}
