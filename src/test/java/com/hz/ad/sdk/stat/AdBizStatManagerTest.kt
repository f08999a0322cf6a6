/*
 * Drives the singleton AdBizStatManager against a stub server. Saved records wait in memory until
 * a submit or an explicit upload sends them together. A failed send is retried, and the batch
 * stays in memory once every retry has failed. The server's log and the manager outlive each test,
 * so every test counts only the uploads it caused. The last test runs the info and resource stat
 * managers through the same once-only upload check.
 */
package com.hz.ad.sdk.stat

import app.ad.model.AdInfoReportBean
import app.ad.model.AdResourceInfo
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
        /**
         * As a class rule, the stub server and its log of received uploads are shared by every
         * test in this class.
         */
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
        // Uploads from earlier tests stay in the server's log, so this test compares from this
        // offset.
        val before = uploadedIds().size
        manager.saveAdBizInfo(node("a1"))
        manager.saveAdBizInfo(node("a2"))
        // Saving only appends to the in-memory list in call order. The unchanged upload count
        // shows that nothing was sent.
        assertEquals(listOf("a1", "a2"), manager.adBizInfos.map { it.adId })
        assertEquals(before, uploadedIds().size)

        // Submitting a third record sends it with the two stored ones. The list empties only after
        // the server has them.
        manager.submitAdBizInfo(node("a3"))
        awaitMain { manager.adBizInfos.isEmpty() }
        assertEquals(listOf("a1", "a2", "a3"), uploadedIds().drop(before))
        assertEquals("HZ_AD_STAT_NODE_SHOW", server.received("stat/adBiz").last().get("actionType").asString)
    }

    @Test
    fun aSendThatFailsOnceIsRetriedAndTheBatchArrivesOnce() {
        // The next request on this path gets a 500, so the retry carries the batch. The filter
        // proves r1 arrived exactly once.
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

        // Sends the kept batch again, now with no failure armed.
        manager.uploadPendingRequests()
        awaitMain(8000) { manager.adBizInfos.isEmpty() }
        assertEquals(listOf("k1"), uploadedIds().filter { it == "k1" })
    }

    /** Two upload calls in a row, before the first upload has started, send the stored records once. */
    private fun storedRecordsGoUpOnce(name: String, kind: String, key: String, save: (String) -> Unit, upload: () -> Unit, busy: () -> Boolean, stored: () -> Int) {
        val ids = listOf("$name-1", "$name-2")
        ids.forEach(save)
        upload()
        upload()
        awaitMain { stored() == 0 && !busy() }
        // Gives any duplicate upload time to reach the server before the ids are compared.
        Thread.sleep(300)
        assertEquals(ids, server.received("stat/$kind").map { it.get(key).asString }.filter { it in ids })
    }

    @Test
    fun eachStatKindSendsItsStoredRecordsOnce() {
        storedRecordsGoUpOnce("biz", "adBiz", "adId", { manager.saveAdBizInfo(node(it)) }, manager::uploadPendingRequests,
            { manager.isRequestUploading }, { manager.adBizInfos.size })
        // Clears a report time left by another test so it cannot affect this flush.
        val info = AdInfoStatManager.getInstance().apply { lastReportTime = 0 }
        storedRecordsGoUpOnce("info", "adInfo", "adp", { info.saveAdInfo(AdInfoReportBean().apply { adp = it }) }, info::flush,
            { info.busy }, { info.readAdInfos().size })
        val resource = AdResourceStatManager.getInstance().apply { lastReportTime = 0 }
        storedRecordsGoUpOnce("resource", "adResource", "adId", { resource.saveResourceInfo(AdResourceInfo().apply { adId = it }) },
            resource::flush, { resource.busy }, { resource.readResourceInfos().size })
    }
}
