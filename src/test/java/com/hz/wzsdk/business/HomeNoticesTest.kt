/*
 * Starts SplashActivity or MainActivity under Robolectric with consent given and inspects the
 * results through shadows. It checks the notification manager's posted notification and its
 * pending intent, and the fragment manager for the contract notice dialog.
 */
package com.hz.wzsdk.business

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Looper
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyDialog
import com.hz.wzsdk.sdk.api.ui.dialog.ContractPromoteDialog
import com.hz.wzsdk.sdk.api.ui.dialog.showContractPromote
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
import org.robolectric.Shadows.shadowOf

/** What the home screen's start brings once the user has agreed: the sticky notification, the contract notice. */
@RunWith(AppTestRunner::class)
class HomeNoticesTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun anAgreedStartPostsTheStickyNotificationThatOpensHome() {
        SPUtils.put(PrivacyDialog.AGREE_PRIVACY_TAG to true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up by the id it is posted under. It must be ongoing, and its
        // tap intent must be immutable.
        val notification = shadowOf(manager).getNotification(2000102)!!
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.flags and PendingIntent.FLAG_IMMUTABLE != 0)
        // The saved intent is resolved through the package manager. For an alias the target
        // activity is compared, otherwise the activity's own name.
        val target = app.packageManager.resolveActivity(tap.savedIntent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.targetActivity ?: target.name)
    }

    @Test
    fun theContractNoticeShowsOnceAfterThePermissionSteps() {
        // Waits until requests go to the stub server so that the home screen's calls are answered
        // by it.
        awaitMain { DomainManager.currentHost() == stub.server.baseUrl() }
        SdkInitializer.privacyState = SdkInitializer.PRIVACY_AGREED
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The notice comes only after the permission steps, so the test polls for it.
        awaitMain { home.supportFragmentManager.findFragmentByTag(ContractPromoteDialog::class.java.simpleName) != null }

        // A second home screen asking for the notice shows nothing, because it has already been
        // shown once.
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        later.showContractPromote()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(later.supportFragmentManager.findFragmentByTag(ContractPromoteDialog::class.java.simpleName))
    }
}
