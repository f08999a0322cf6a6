/*
 * Tests how the repositories turn stub server replies into ApiResult outcomes. The cases are HTTP
 * errors, failNext with 0, message-only refusals and errCode-only replies. @Before waits until
 * DomainManager points at the shared server so that the requests reach it. The last test checks
 * that AesUtils decrypts what the stub server encrypts.
 */
package com.hz.wzsdk.implarchitecture.repository

import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoRepositoryImpl
import kotlinx.coroutines.runBlocking
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class CenterRepositoryImplTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    private val repository = CenterRepositoryImpl()

    @Before
    fun hostIsTheServer() = awaitMain { DomainManager.currentHost() == server.baseUrl() }

    @Test
    fun aServerErrorOrAnUndecryptablePayloadEndsInFailure() = runBlocking {
        // black-info: nothing else in the app calls it meanwhile (the app start loads the dynamic config)
        server.failNext("/user/api/wz/blackUser/black-info", 500)
        val error = repository.fetchBlackInfo() as ApiResult.Outcome.Failure
        assertEquals(500, (error.exception as HttpException).code())

        // With 0 in place of a status, the next reply must still end in Failure; the test name
        // calls this the undecryptable payload.
        server.failNext("/user/api/wz/blackUser/black-info", 0)
        assertTrue(repository.fetchBlackInfo() is ApiResult.Outcome.Failure)

        // The config uses another path, which failNext did not touch, so it decrypts to the
        // server's config with showlogout 1.
        val config = repository.fetchDynamicConfig() as ApiResult.Outcome.Success
        assertEquals(1, config.data.base?.showlogout)
    }

    @Test
    fun aReplyWithOnlyAMessageIsAToastExceptionAndOneWithOnlyAnErrCodeASuccessWithoutData() = runBlocking {
        // A member id the server doesn't know gets a reply carrying only a message, which becomes
        // a ToastException with that text.
        val refused = UserInfoRepositoryImpl().getCsjSign("n", 1L, "not-my-member-id") as ApiResult.Outcome.Failure
        assertEquals("会员ID不匹配", (refused.exception as ToastException).message)

        // A reply with only errCode is still Success: errCode is 0 and decryptData stays null.
        val reported = repository.reportDeviceClear(1700000000L, 1) as ApiResult.Outcome.Success
        assertEquals(0, reported.data.errCode)
        assertNull(reported.data.decryptData)
    }

    @Test
    fun payloadsDecryptAsTheServerEncryptsThem() {
        val json = "{\"tips1\":\"观看短剧可获得金币奖励\"}"
        // Round trip: what the server encrypts, decrypted with the app's key string, must give
        // back the same JSON.
        assertEquals(json, AesUtils.decrypt(StubServer.encrypt(json), "YOUR_AES_KEY"))
    }
}
