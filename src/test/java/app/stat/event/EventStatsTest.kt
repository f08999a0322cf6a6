/*
 * One Robolectric test against the test server. It sends behaviour action 6 with value "2" through
 * EventStats and waits for the callback. It expects success, and statKey and statVal in the last
 * act/stat upload. It then records a custom event and flushes, and checks the event key and first
 * param value in the last stat/event upload.
 */
package app.stat.event

import com.hz.wzsdk.sdk.api.module.report.EventKeyEnum
import com.hz.wzsdk.sdk.api.module.report.reportEvent
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.awaitStatUploadsHere
import launch.received
import listener.ResponseCallback
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class EventStatsTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * Runs before each test to point stat uploads at the test server.
     */
    @Before
    fun uploadsGoToTheServer() = server.awaitStatUploadsHere()

    @Test
    fun aBehaviourActionAndARecordedEventReachTheServer() {
        var answer: String? = null
        EventStats.logActionWithCallback(6, "2", object : ResponseCallback {
            override fun onSuccess(response: String) { answer = "ok" }
            override fun onFail(error: String) { answer = error }
        })
        // The report completes asynchronously, so the test polls until either callback sets
        // answer.
        awaitMain { answer != null }
        assertEquals("ok", answer)
        val action = server.received("act/stat").last()
        assertEquals(6, action.get("statKey").asInt)
        assertEquals("2", action.get("statVal").asString)

        // a recorded event goes up with the flush right after it, as the feed's request failure sends it
        reportEvent(EventKeyEnum.DOUBLE_RED_GET_NOW_SHOW.key, "翻倍红包icon")
        EventStats.flush()
        awaitMain { server.received("stat/event").isNotEmpty() }
        val event = server.received("stat/event").last()
        assertEquals(EventKeyEnum.DOUBLE_RED_GET_NOW_SHOW.key, event.get("eventKey").asString)
        assertEquals("翻倍红包icon", event.getAsJsonArray("eventParams")[0].asJsonObject.get("paramValue").asString)
    }
}
