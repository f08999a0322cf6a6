package daldaDor

import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.awaitStatUploadsHere
import launch.received
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class AdBizStatManagerTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
        const val PATH = "/app/api/wz/app/stat/adBiz"
    }

    private val manager = AdBizStatManager.getInstance()

    @Before
    fun uploadsGoToTheServer() {
        server.awaitStatUploadsHere()
        // the manager outlives a test: the last test's upload has ended; no 1 s wait after it, no failures counted
        awaitMain { !manager.isRequestUploading }
        manager.lastUploadTime = 0
        manager.retryCount = 0
    }

    private fun node(adId: String) = AdBizInfo().apply { this.adId = adId; node = "HZ_AD_STAT_NODE_SHOW"; adType = "1" }

    private fun uploadedIds() = server.received("stat/adBiz").map { it.get("adId").asString }

    @Test
    fun storedNodesGoUpInOneBatchAndAreClearedOnceTheServerHasThem() {
        val before = uploadedIds().size
        manager.saveAdBizInfo(node("a1"))
        manager.saveAdBizInfo(node("a2"))
        assertEquals(listOf("a1", "a2"), manager.adBizInfos.map { it.adId })
        assertEquals(before, uploadedIds().size)

        manager.submitAdBizInfo(node("a3"))
        awaitMain { manager.adBizInfos.isEmpty() }
        assertEquals(listOf("a1", "a2", "a3"), uploadedIds().drop(before))
        assertEquals("HZ_AD_STAT_NODE_SHOW", server.received("stat/adBiz").last().get("actionType").asString)
    }

    @Test
    fun aSendThatFailsOnceIsRetriedAndTheBatchArrivesOnce() {
        server.failNext(PATH, 500)
        manager.submitAdBizInfo(node("r1"))
        awaitMain(8000) { manager.adBizInfos.isEmpty() }
        assertEquals(listOf("r1"), uploadedIds().filter { it == "r1" })
    }

    @Test
    fun afterTheLastFailedSendTheBatchStaysForTheNextUpload() {
        server.failNext(PATH, 500)
        manager.submitAdBizInfo(node("k1"))
        // every send fails until the manager gives up
        awaitMain(8000) { server.failNext(PATH, 500); manager.isRequestUploading }
        awaitMain(8000) { server.failNext(PATH, 500); !manager.isRequestUploading }
        assertEquals(listOf("k1"), manager.adBizInfos.map { it.adId })
        assertEquals(emptyList<String>(), uploadedIds().filter { it == "k1" })

        manager.uploadPendingRequests()
        awaitMain(8000) { manager.adBizInfos.isEmpty() }
        assertEquals(listOf("k1"), uploadedIds().filter { it == "k1" })
    }
}
