package launch

import android.os.Looper
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

/** The server stand-in for a test class or the start command: started on loopback before App is created. */
object Stub {

    /**
     * Starts the server (on the data files of [dataDir], else stubs/server/data) and points the app's host setting
     * (system property wzsdk.host), and WeChat's (wzsdk.wxhost), at it.
     */
    @JvmStatic @JvmOverloads
    fun start(dataDir: File? = null): StubServer = (dataDir?.let { StubServer(it) } ?: StubServer.create()).start().also {
        System.setProperty("wzsdk.host", it.baseUrl())
        System.setProperty("wzsdk.wxhost", it.baseUrl())
    }
}

/** The server stand-in for one test class: `@get:ClassRule @JvmStatic val stub = StubRule()` in its companion ([dataDir]: other data files). */
class StubRule(private val dataDir: () -> File? = { null }) : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = Stub.start(dataDir())
    }

    override fun after() {
        server.stop()
        System.clearProperty("wzsdk.host")
        System.clearProperty("wzsdk.wxhost")
    }
}

/** Runs the main looper, in real time, until [condition] holds (work on other threads posts its results there). */
fun awaitMain(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("condition not met in $timeoutMs ms", condition())
}
