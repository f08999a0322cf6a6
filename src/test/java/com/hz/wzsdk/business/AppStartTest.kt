/*
 * Starts the app from its manifest under Robolectric and checks what startup leaves behind. That
 * covers the App class, the XUtil context, the mmkv and downloads folders, the app id, a working
 * preference store, the release domain, and a launcher activity that reaches RESUMED.
 */
package com.hz.wzsdk.business

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.XUtil
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.config.ConfigManager
import com.hz.wzsdk.implarchitecture.net.DomainEnum
import com.hz.wzsdk.implarchitecture.net.DomainType
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import launch.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AppStartTest {

    @Test
    fun appFromTheManifestRunsItsInitializerAndStartSteps() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // LocalDataSourceInitializer, registered with androidx.startup, ran before App.onCreate
        assertSame(app, XUtil.getContext())
        // Nothing in the test creates these folders, so they exist only if startup made them.
        assertTrue(File(app.filesDir, "mmkv").isDirectory)
        assertTrue(File(app.filesDir, "downloads").isDirectory)
        assertEquals("1", AppConfig.getAppId())
        // A write followed by a read of a probe key shows that the preference store was set up at
        // start.
        SPUtils.put("probe" to 1)
        assertEquals(1, SPUtils.getInt("probe"))
        // ConfigManager.init(RELEASING) selected the release environment, which DomainEnum maps to its product hosts
        assertEquals(DomainType.NetEnvironment.RELEASING, ConfigManager.getDomainType())
        assertEquals(DomainEnum.PRODUCT, DomainEnum.entries.first { it.type == ConfigManager.getDomainType() })
        // the launcher activity of the manifest starts and reaches RESUMED
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is loaded by name from the manifest's launch intent, so the test
        // follows whichever activity the manifest declares.
        val activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        assertEquals(Lifecycle.State.RESUMED, (activity as LifecycleOwner).lifecycle.currentState)
    }
}
