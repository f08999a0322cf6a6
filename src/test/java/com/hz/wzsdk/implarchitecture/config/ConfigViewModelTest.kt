/*
 * Tests the app-start chain that checks the saved host against the server's domain pool and stores
 * it under KEY_LOCAL_HOST. The chain points DomainManager at that host, then loads the dynamic
 * config and the user info. Both tests share one StubServer through the class rule. The second
 * test starts another server and lists only that one in the pool. In finally it clears the saved
 * key, resets the pool and stops that server, so later tests see the shared server again.
 */
package com.hz.wzsdk.implarchitecture.config

import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.implarchitecture.userinfo.GlobalUserInfoViewModel
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoState
import com.hz.wzsdk.implarchitecture.userinfo.UserInfoStore
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class ConfigViewModelTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        /**
         * A getter, so each use reads the server that the rule currently holds.
         */
        val server: StubServer get() = stub.server
    }

    @Test
    fun appStartValidatesTheHostAndLoadsConfigThenUserInfo() {
        // App.onCreate ran checkLocalHostValid: the host setting is in the server's domain pool, so it is kept and saved
        awaitMain { SPUtils.getString(ConfigViewModel.KEY_LOCAL_HOST) == server.baseUrl() }
        assertEquals(server.baseUrl(), DomainManager.currentHost())
        // showlogout == 1 comes from the server's config, so the wait ends only once that config
        // has been fetched and parsed.
        awaitMain { DynamicConfig.getConfigBean()?.base?.showlogout == 1 }
        assertEquals("观看短剧可获得金币奖励，金币可在活动页查看。", DynamicConfig.getConfigBean()?.appIn?.userNoticeConfig?.tips1)

        val model: GlobalUserInfoViewModel by appViewModels()
        RuntimeEnvironment.getApplication().refreshUserInfo()
        // Waits for a Success state whose memberId matches the stored one, so the refreshed user
        // is both saved and published.
        awaitMain { (model.infoState.value as? UserInfoState.Success)?.userInfo?.memberId == UserConfig.getMemberId() }
        // The stub server keys users by device id and uses "anonymous" when the id is empty, the
        // same key the request carried.
        val user = server.user(AppConfig.getDeviceId().ifEmpty { "anonymous" })
        assertEquals(user.memberId, UserConfig.getMemberId())
        assertEquals(user.nickname, UserInfoStore.userName)
    }

    @Test
    fun aSavedHostMissingFromTheDomainPoolIsReplacedByThePoolsFirstHost() {
        val other = StubServer.create().start()
        try {
            server.domains = listOf(other.baseUrl())
            val model: ConfigViewModel by appViewModels()
            // The saved host is not in a pool that holds only other.baseUrl(), so the check must
            // replace it with the pool's first and only entry.
            model.checkLocalHostValid()
            awaitMain { SPUtils.getString(ConfigViewModel.KEY_LOCAL_HOST) == other.baseUrl() }
            awaitMain { DomainManager.currentHost() == other.baseUrl() }
        } finally {
            // Undoes the saved host and the pool, so the next test starts from the shared server
            // again.
            SPUtils.put(ConfigViewModel.KEY_LOCAL_HOST to null)
            server.domains = null
            other.stop()
        }
    }
}
