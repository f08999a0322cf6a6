package launch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonObject
import com.hz.sdk.core.SdkCore
import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import wzserver.StubServer

/** What the server stand-in has received from this device (its user is known by the deviceId header), of one kind. */
fun StubServer.received(kind: String): List<JsonObject> =
    user(HeaderWrapper.getHeaders()[HeaderWrapper.deviceIdKey].orEmpty().ifEmpty { "anonymous" })?.reports?.get(kind).orEmpty()

/**
 * With the process in the foreground, as in the running app, DomainManager hands the app's host on to SdkCore, where
 * the stat uploads go. (The process lifecycle outlives a test here, so it is set rather than driven by an activity.)
 */
fun StubServer.awaitStatUploadsHere() {
    (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
    awaitMain { SdkCore.host == baseUrl() }
}
