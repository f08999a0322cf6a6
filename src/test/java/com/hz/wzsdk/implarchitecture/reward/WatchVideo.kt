package com.hz.wzsdk.implarchitecture.reward

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.StubNetwork
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.SdkInitializer
import java.time.Duration
import launch.awaitMain
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

/** The app's host, config and ad placements are loaded from [server], which knows the user; the user has agreed (ads are on). */
fun agreedUserOf(server: StubServer) {
    // the config this start fetched is in (stored anew: each test's app data starts empty), not only an earlier test's
    awaitMain { DomainManager.currentHost() == server.baseUrl() && SPUtils.getString("sp_dynamic_config").isNotEmpty() && server.user(deviceKey()) != null }
    // the host the app posted (ConfigViewModel) may still be queued from an earlier test, whose looper was reset with
    // the post in it: the value DomainManager hands its observer on the first page start is set to this server's here
    DomainManager.getHostState().value = server.baseUrl()
    SdkInitializer.init(RuntimeEnvironment.getApplication())
    SdkInitializer.privacyState = SdkInitializer.PRIVACY_AGREED
}

/** The server's state of this app's user (known by its device id). */
val StubServer.appUser: StubServer.User
    get() = user(deviceKey())!!

private fun deviceKey() = HeaderWrapper.getHeaders()[HeaderWrapper.deviceIdKey].orEmpty().ifEmpty { "anonymous" }

/** The page's dialog of type T, if shown. */
inline fun <reified T> FragmentActivity.dialog(): T? = supportFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?

/** The video ad the page shows (over its content, on top of any ad strip the page has) is watched to its end, then closed. */
fun FragmentActivity.watchVideo() {
    val content = findViewById<ViewGroup>(android.R.id.content)
    val close = { (content.childCount - 1 downTo 0).map(content::getChildAt).firstOrNull { it.tag == StubNetwork.TAG_AD }?.findViewWithTag<View>(StubNetwork.TAG_CLOSE) }
    awaitMain { close() != null }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubNetwork.videoMs()))
    close()!!.performClick()
}
