/*
 * Robolectric tests of the home screen's discover tab, run for an agreed user against the stub
 * server's apps.json. Setup opens the tab, binds the fragment's layout through its swipe view, and
 * waits until the list holds one row per promoted app. row() reads laid-out children by index, so
 * the tests depend on every row being laid out. The tests cover the list itself, downloading a
 * package into app storage and asking to install it, opening an app that is already installed, the
 * notice banner's two dialogs, and the customer service and school web pages.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.discover

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hz.wzsdk.business.MainActivity
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.ui.dialog.UserNeedKnownDialog
import com.hz.wzsdk.sdk.api.ui.dialog.fraud.FraudTipDialog
import com.hz.wzsdk.sdk.databinding.FragmentDiscoverBinding
import java.io.File
import java.util.zip.ZipFile
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.openHomeTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import web.WebPageActivity
import web.WebPageLauncher
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class DiscoverFragmentTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * A getter, so apps.json is read again from the server on each use.
     */
    private val apps get() = server.data("apps.json").asJsonArray.map { it.asJsonObject }
    private lateinit var home: MainActivity
    private lateinit var page: FragmentDiscoverBinding

    /** The discover tab of the home screen, once it lists the server's promoted apps. */
    @Before
    fun discoverTab() {
        agreedUserOf(server)
        home = openHomeTab("发现")
        // The swipe view is the layout's root, so the binding waits until the fragment's view
        // exists.
        awaitMain { home.findViewById<View>(R.id.swipe) != null }
        page = FragmentDiscoverBinding.bind(home.findViewById(R.id.swipe))
        // childCount counts laid-out rows only, so this waits until every app has a row on screen.
        awaitMain { page.recycler.childCount == apps.size }
    }

    private fun row(index: Int): View = page.recycler.getChildAt(index)

    /**
     * The fragment is looked up on each access instead of being kept in a field.
     */
    private val fragment: Fragment get() = home.supportFragmentManager.fragments.first { it is DiscoverFragment }

    @Test
    fun theTabListsTheServersPromotedApps() {
        assertEquals(apps.map { it["appName"].asString }, (0 until apps.size).map { row(it).findViewById<TextView>(R.id.tvAppName).text.toString() })
        assertFalse(page.emptyView.isShown)
    }

    @Test
    fun downloadStoresThePackageInAppStorageAndAsksToInstallIt() {
        row(0).findViewById<View>(R.id.ad_btn_down).performClick()
        // The download finishes asynchronously, and the install request is the first activity
        // started after it.
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        val install = shadowOf(home).nextStartedActivity
        // The package is stored at filesDir/downloads/<appId>.apk.
        val apk = File(home.filesDir, "downloads/${apps[0]["appId"].asString}.apk")
        // The stub package is a zip whose AndroidManifest.txt holds exactly
        // "package=<packageName>" and a newline, and this compares that line with the app's entry.
        ZipFile(apk).use { zip ->
            val manifest = zip.getInputStream(zip.getEntry("AndroidManifest.txt")).reader().readText()
            assertEquals("package=${apps[0]["packageName"].asString}\n", manifest)
        }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is shared as a content URI through the app's file provider, and the
        // read-permission flag lets the installer open it.
        assertEquals("content://${home.packageName}.fileprovider/downloads/${apk.name}", install.dataString)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun anInstalledAppIsOpenedInsteadOfDownloaded() {
        val pkg = apps[1]["packageName"].asString
        val main = ComponentName(pkg, "$pkg.MainActivity")
        // Registers a launcher activity for the second app's package, so the app treats it as
        // installed.
        shadowOf(home.packageManager).addActivityIfNotPresent(main)
        shadowOf(home.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        row(1).performClick()
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(main, shadowOf(home).nextStartedActivity.component)
        // No package file was written for the installed app.
        assertFalse(File(home.filesDir, "downloads/${apps[1]["appId"].asString}.apk").exists())
    }

    @Test
    fun theNoticesOpenTheUserNoticeAndTheAntiFraudTips() {
        // Banner item 1 opens the anti-fraud tips; the dialog's view is needed before its text can
        // be read.
        page.textBanner.itemClickListener.onItemClick(page.textBanner.datas[1], 1)
        awaitMain { fragment.childFragmentManager.findFragmentByTag(FraudTipDialog::class.java.simpleName)?.view != null }
        val tips = fragment.childFragmentManager.findFragmentByTag(FraudTipDialog::class.java.simpleName)!!.requireView()
        assertTrue(tips.findViewById<TextView>(R.id.tips3).text.contains("在线客服"))
        tips.findViewById<View>(R.id.tvKnown).performClick()

        // Banner item 0 opens the user notice dialog in the same child fragment manager.
        page.textBanner.itemClickListener.onItemClick(page.textBanner.datas[0], 0)
        awaitMain { fragment.childFragmentManager.findFragmentByTag(UserNeedKnownDialog::class.java.simpleName) != null }
    }

    @Test
    fun customerServiceAndTheSchoolOpenTheServersPages() {
        page.tvCustomService.performClick()
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        val service = shadowOf(home).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, service.component?.className)
        // Both pages are built from the server's base URL, here with the "h5/customerService" path
        // and the title "在线客服".
        assertEquals(server.baseUrl() + "h5/customerService", service.getStringExtra(WebPageLauncher.EXTRA_URL))
        assertEquals("在线客服", service.getStringExtra(WebPageLauncher.EXTRA_TITLE))

        page.tvSchool.performClick()
        // No wait here: the school page's start is expected to be queued as soon as the click
        // returns.
        assertEquals(server.baseUrl() + "h5/school", shadowOf(home).nextStartedActivity.getStringExtra(WebPageLauncher.EXTRA_URL))
    }
}
