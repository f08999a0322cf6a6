/*
 * Saves one ad business record through AdBizStatManager, caches it into the Room database, and
 * reads it back off the main thread to check that each field is kept.
 */
package com.hz.ad.sdk.db

import com.hz.ad.sdk.stat.base.BaseAnalysisManager
import com.hz.ad.sdk.stat.AdBizStatManager
import java.util.concurrent.Executors
import launch.AppTestRunner
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AdStatDbTest {

    // Room refuses queries on the main thread, which is the test's thread here
    private fun rows(): List<AdStatEntities.AdBizInfo> =
        Executors.newSingleThreadExecutor().submit<List<AdStatEntities.AdBizInfo>> {
            BaseAnalysisManager.StorageQueue.getDb().queryAll()
        }.get()

    @Test
    fun storedNodesArePutInTheDatabaseAndReadBackFieldByField() {
        val manager = AdBizStatManager.getInstance()
        manager.saveAdBizInfo(AdStatEntities.AdBizInfo().apply {
            adId = "d1"; node = "HZ_AD_STAT_NODE_CLICK"; actionType = "show-7"; loadTime = 350; secretId = 3
        })
        manager.cacheAdBizInfos()
        // Caching may finish after cacheAdBizInfos returns, so the test polls until a row exists.
        // single() then fails if the record was stored twice.
        awaitMain { rows().isNotEmpty() }
        val row = rows().single()
        assertEquals("d1", row.adId)
        assertEquals("HZ_AD_STAT_NODE_CLICK", row.node)
        assertEquals("show-7", row.actionType)
        assertEquals(350L, row.loadTime)
        assertEquals(3, row.secretId)
    }
}
