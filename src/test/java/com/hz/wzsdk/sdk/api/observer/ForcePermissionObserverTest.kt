/*
 * Tests ForcePermissionObserver, a lifecycle observer whose permission steps follow the dynamic
 * config's forceFile and forceLocation. It reports device info to the server when privacy is
 * agreed. observeWith sets the privacy state and a fresh config, creates an activity and attaches
 * the observer, whose finish listener sets finished. deviceReports reads the stub server's
 * "extras" reports for this device's user, and the tests compare its size before and after. Other
 * tests check TimerViewModel's app-wide timer in basic mode and replay cancelled settings pages to
 * make sure explanation dialogs don't pile up.
 */
package com.hz.wzsdk.sdk.api.observer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.implarchitecture.ad.TimerViewModel
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.splash.permission.PermissionUseDescDialog
import java.time.Duration
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class ForcePermissionObserverTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * Set only by the observer's finish listener.
     */
    private var finished = false

    // the app's start loaded the server's config (stored anew: each test's app data starts empty, while an earlier
    // test's config may still be held); the test's config replaces it afterwards
    @Before
    fun hostAndConfigAreLoaded() = awaitMain { DomainManager.currentHost() == server.baseUrl() && SPUtils.getString("sp_dynamic_config").isNotEmpty() }

    /** Device reports the server has from this device (its user is known by the deviceId header). */
    private fun deviceReports() =
        server.user(HeaderWrapper.getHeaders()[HeaderWrapper.deviceIdKey].orEmpty().ifEmpty { "anonymous" })
            ?.reports?.get("extras").orEmpty()

    private fun observeWith(privacyState: Int, forceFile: Int) {
        SdkInitializer.privacyState = privacyState
        // Replaces the server's config with one where only forceFile may vary and the location
        // step is off.
        DynamicConfig.setConfigBean(DynamicConfigBean(base = DynamicConfigBean.BaseBean(forceFile = forceFile, forceLocation = 0)))
        // Only create() runs, so adding the observer afterwards brings it up to CREATED at once
        // and its steps run inside addObserver.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val observer = ForcePermissionObserver(activity)
        observer.setAuthFinishListener { finished = true }
        activity.lifecycle.addObserver(observer)
    }

    @Test
    fun withPrivacyAgreedTheDeviceIsReportedAndTheChainFinishes() {
        val before = deviceReports().size
        observeWith(privacyState = 1, forceFile = 0)
        // finished is true without any idling, so with privacy agreed and no forced steps the
        // chain ends synchronously.
        assertTrue(finished)
        // The report travels over the network, so its arrival is awaited.
        awaitMain { deviceReports().size == before + 1 }
        val report = deviceReports().last()
        assertEquals(android.os.Build.MODEL, report.get("model").asString)
        assertEquals(android.os.Build.VERSION.SDK_INT, report.get("sdkInt").asInt)
    }

    @Test
    fun withStoragePermissionsGrantedTheForcedFileStepPassesOnToTheReport() {
        // With storage already granted, the forced file step has nothing to ask for and passes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val before = deviceReports().size
        observeWith(privacyState = 1, forceFile = 1)
        assertTrue(finished)
        awaitMain { deviceReports().size == before + 1 }
    }

    @Test
    fun inBasicModeNothingIsReportedAndTheTimerAsksEveryMinuteToEnableAllFunctions() {
        val before = deviceReports().size
        observeWith(privacyState = 0, forceFile = 0)
        val timer: TimerViewModel by appViewModels()
        var ticks = 0
        timer.wholeAppState.observeForever { ticks++ }
        ticks = 0 // the app-wide view model may still hold an earlier tick, delivered at once to a new observer
        timer.startWholeAppTimer() // a second start keeps the one timer
        val main = shadowOf(Looper.getMainLooper())
        // After 59s no tick yet. After 61s more, 120s in all, ticks come at 60s and 120s, giving
        // 2; only one timer is counted.
        main.idleFor(Duration.ofSeconds(59))
        assertEquals(0, ticks)
        main.idleFor(Duration.ofSeconds(61))
        assertEquals(2, ticks)
        assertFalse(finished)
        // Gives any background report request time to arrive, so that an unchanged count means
        // nothing was sent.
        Thread.sleep(300)
        assertEquals(before, deviceReports().size)
    }

    @Test
    fun withLocationOffNoExplanationIsLeftStackedWhileTheSettingsPageIsOpenAgain() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted but both providers are off, so the location step has to
        // send the user to settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        SdkInitializer.privacyState = 1
        DynamicConfig.setConfigBean(DynamicConfigBean(base = DynamicConfigBean.BaseBean(forceFile = 0, forceLocation = 1)))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = screen.get()
        val locations = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        activity.lifecycle.addObserver(ForcePermissionObserver(activity))
        // The observer was added at CREATED; start and resume let its later steps run.
        screen.start().resume()
        // Twice: drain the looper, then answer the settings page started for a result with
        // RESULT_CANCELED, as if the user came back with location still off.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // After both returns, no PermissionUseDescDialog is left attached.
        assertEquals(0, activity.supportFragmentManager.fragments.count { it is PermissionUseDescDialog })
    }
}
