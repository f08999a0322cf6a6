/*
 * Checks that each report call of ReportRepositoryImpl reaches the stub server and succeeds. kinds
 * lists the server-side name under which each report is recorded, in the same order as the calls.
 * Counts are taken before the calls and compared after, so reports left by earlier tests or by app
 * start do not matter.
 */
package com.hz.wzsdk.sdk.api.module.report

import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.sdk.api.entity.ThirdAppInfo
import kotlinx.coroutines.runBlocking
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.received
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class ReportRepositoryImplTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    @Before
    fun hostIsTheServer() = awaitMain { DomainManager.currentHost() == server.baseUrl() }

    @Test
    fun eachReportReachesTheServer() = runBlocking {
        val kinds = listOf("packageList", "dailyWithdraw", "thirdApps", "event", "params", "extras")
        // Each kind's count before the calls; the check after expects each one to be exactly one
        // higher.
        val before = kinds.map { server.received(it).size }
        val repository = ReportRepositoryImpl()
        val outcomes = listOf(
            repository.reportBarrier(listOf("com.example.a")),
            repository.reportDailyWithdraw(),
            repository.reportInstallList(listOf(ThirdAppInfo()), 1),
            repository.upgradeStat(7, 1090, 2, "ok"),
            repository.reportAdClickClose("adId" to "ad-1", "close" to 1),
            repository.reportDeviceInfo("brand" to "b"),
        )
        assertTrue(outcomes.all { it is ApiResult.Outcome.Success })
        assertEquals(before.map { it + 1 }, kinds.map { server.received(it).size })
        // upgradeStat's first argument, 7, is recorded as appVersionId. The pairs given to
        // reportAdClickClose arrive as fields of the params record.
        assertEquals(7, server.received("event").last().get("appVersionId").asInt)
        assertEquals("ad-1", server.received("params").last().get("adId").asString)
    }
}
