/*
 * Robolectric tests of the settings screen against a stub server that keeps users, SMS codes, a
 * latest version and WeChat authorizations. Before each test the app becomes a guest with a fresh
 * device id, and the test waits until the network layer points at the stub's base URL. signedIn()
 * creates a server user for that device and gives the app the user's token. openSettings() opens
 * the screen through the "settingPage" route and waits until the member id row is filled, which
 * shows the page's data has arrived from the server. The tests cover the account rows, the user
 * notice, the version check, SMS sign-in, unbinding the phone, unregistering, changing the phone,
 * and binding then unbinding WeChat.
 */
package com.hz.wzsdk.sdk.api.ui.activity.setting

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.net.DomainManager
import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.splash.invalid.update.ProductUpdateActivity
import com.hz.wzsdk.sdk.api.ui.activity.unregister.UnregisterActivity
import com.hz.wzsdk.sdk.databinding.ActivitySettingBinding
import com.hz.wzsdk.sdk.databinding.DialogUserNeedKnownBinding
import com.hz.wzsdk.userlogin.smsSignIn
import com.hz.wzsdk.userlogin.wechat.WechatEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.runFor
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class SettingActivityTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun guestOnTheServer() {
        // The token is held in static header state, so without this reset a sign-in from an
        // earlier test would carry over.
        HeaderWrapper.setToken("")
        // nanoTime gives each test its own device id, so server users created for an earlier
        // test's device are not found again.
        HeaderWrapper.setDeviceId("device-" + System.nanoTime())
        // Any request sent before the host switches would miss the stub server, so every test
        // waits here first.
        awaitMain { DomainManager.currentHost() == server.baseUrl() }
    }

    /** A user signed in on the server with [phone], whose token the app holds. */
    private fun signedIn(phone: String): StubServer.User = server.newUser(AppConfig.getDeviceId()).also {
        // The mobile number is set on the server's user record before the sign-in, so the app
        // loads it with the account.
        it.mobile = phone
        // The token the server returns for this user is put into the headers the app sends.
        HeaderWrapper.setToken(server.signIn(it))
    }

    /** The settings screen, opened by its route, once it shows the user's member id. */
    private fun openSettings(memberId: String? = null): Pair<SettingActivity, ActivitySettingBinding> {
        // The route starts the activity from the application context; its intent is taken from the
        // app's queue of started activities, so the extras set by the route reach the page
        // Robolectric builds.
        Navigator.navigate(app, "settingPage")
        val page = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = ActivitySettingBinding.bind(page.root)
        // With no memberId, any non-empty id is enough. With one, the wait lasts until that exact
        // user's id shows, not an id from an earlier guest load.
        awaitMain { binding.ctvUserid.text.isNotEmpty() && (memberId == null || binding.ctvUserid.text == memberId) }
        return page to binding
    }

    @Test
    fun showsTheSignedInUserFromTheServer() {
        val user = signedIn("13800000001")
        val (_, binding) = openSettings(user.memberId)
        assertEquals("13800000001", binding.ctvPhone.text.toString())
        assertEquals(user.devId, binding.ctvDevid.text.toString())
        // An account with no WeChat shows "未绑定"; a signed-in account shows "解除绑定" on the logout
        // button and a visible unregister button.
        assertEquals("未绑定", binding.ctvVx.text.toString())
        assertEquals("解除绑定", binding.btnLogout.text.toString())
        assertTrue(binding.btnUnregister.isShown)
    }

    @Test
    fun theUserNoticeShowsTheConfiguredTipsAndTheVersionRowFindsNoNewerVersion() {
        val (page, binding) = openSettings()
        binding.rlNeedKnown.performClick()
        // The dialog's view is created only after its transaction runs, so the wait is on the
        // view, not the fragment, to avoid binding a null view.
        awaitMain { page.supportFragmentManager.findFragmentByTag("UserNeedKnownDialog")?.view != null }
        val notice = DialogUserNeedKnownBinding.bind(page.supportFragmentManager.findFragmentByTag("UserNeedKnownDialog")!!.requireView())
        // The expected text is read from the server's config.json at appIn.userNoticeConfig.tips1.
        val tips = server.data("config.json").asJsonObject["appIn"].asJsonObject["userNoticeConfig"].asJsonObject
        assertEquals(tips["tips1"].asString, notice.tips1.text.toString())
        // The red dot next to the notice row is expected to be GONE while the notice is open.
        assertEquals(View.GONE, binding.userKnownRed.visibility)

        binding.rlVersion.performClick()
        // With no newer version on the server, the version row answers with this toast and leaves
        // the new-version icon INVISIBLE.
        awaitMain { ShadowToast.getTextOfLatestToast() == "已经是最新版本" }
        assertEquals(View.INVISIBLE, binding.ivNewIcon.visibility)
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheDotAndOpensTheUpdateScreenWithItsNotes() {
        // Only this test initialises the SDK with the app before opening the screen.
        SdkInitializer.init(app)
        server.latestVersion = server.data("version.json").asJsonObject.apply {
            // Worked: if the app's version code is 5, the server offers 6, so the app sees a newer
            // version.
            addProperty("versionCode", AppConfig.getAppVersionCode().toInt() + 1)
            addProperty("content", "新增剧场频道")
        }
        try {
            val (page, binding) = openSettings()
            awaitMain { binding.ivNewIcon.visibility == View.VISIBLE }
            binding.rlVersion.performClick()
            // Other activities may be queued ahead of the update screen, so the sequence drains
            // every queued start into the list until one of them is the update screen.
            val started = mutableListOf<Intent>()
            val isUpdate = { it: Intent -> it.component?.className == ProductUpdateActivity::class.java.name }
            awaitMain { generateSequence { shadowOf(page).nextStartedActivity }.toCollection(started).any(isUpdate) }
            // The notes set on the server reach the update screen as its KEY_CONTENT extra.
            assertEquals("新增剧场频道", started.first(isUpdate).getStringExtra(ProductUpdateActivity.KEY_CONTENT))
        } finally {
            // The latest version is reset in finally, so later tests on the shared server see no
            // newer version even if this one fails.
            server.latestVersion = null
        }
    }

    @Test
    fun aGuestSignsInByPhoneThroughAnSmsCode() {
        val (page, binding) = openSettings()
        // A guest's button reads "马上登录". Waiting for it means the guest state has loaded before
        // the tap.
        awaitMain { binding.btnLogout.text.toString() == "马上登录" }
        binding.btnLogout.performClick()
        smsSignIn(server, page, "13800000002")
        awaitMain { binding.ctvPhone.text.toString() == "13800000002" }
        // The user the server finds by the app's new token now holds the phone, so the sign-in
        // reached the account on the server.
        assertEquals("13800000002", server.user(AppConfig.getToken())!!.mobile)
    }

    @Test
    fun logoutUnbindsThePhoneAfterTheBoundPhoneIsVerified() {
        val user = signedIn("13800000003")
        val (page, binding) = openSettings(user.memberId)
        binding.btnLogout.performClick()
        // Confirms the dialog that logout opens; the bound phone is then verified by SMS.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        smsSignIn(server, page, "13800000003")
        awaitMain { binding.btnLogout.text.toString() == "马上登录" }
        // After unbinding, the server user has no mobile and its token finds no user. An emptied
        // token is replaced by "none" before the lookup.
        assertEquals("", user.mobile)
        assertNull(server.user(user.token.ifEmpty { "none" }))
        assertEquals("", binding.ctvPhone.text.toString())
    }

    @Test
    fun unregisterRemovesTheAccountAndItsPhoneCanSignInNoMore() {
        val user = signedIn("13800000004")
        val (page, binding) = openSettings(user.memberId)
        binding.btnUnregister.performClick()
        // The unregister screen is built from the intent the settings page queued.
        val unregister = Robolectric.buildActivity(UnregisterActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        unregister.findViewById<View>(R.id.btnConfirmUnregister).performClick()
        awaitMain { unregister.isFinishing }
        // === checks that this exact user object is gone, not merely a user with another phone.
        assertTrue(server.users().none { it === user })
        awaitMain { binding.btnLogout.text.toString() == "马上登录" }

        binding.btnLogout.performClick()
        smsSignIn(server, page, "13800000004")
        // Signing in again with the removed account's phone must show AccountCancelDialog inside
        // the MobileVerifyFragment, and the phone row stays empty.
        awaitMain { page.supportFragmentManager.findFragmentByTag("MobileVerifyFragment")!!
            .childFragmentManager.findFragmentByTag("AccountCancelDialog") != null }
        assertEquals("", binding.ctvPhone.text.toString())
    }

    @Test
    fun changesTheBoundPhoneWithAnSmsCodeToTheNewOne() {
        val user = signedIn("13800000005")
        val (page, binding) = openSettings(user.memberId)
        binding.rlPhone.performClick()
        awaitMain { page.supportFragmentManager.findFragmentByTag("MobileChangeDialog")?.view != null }
        val view = page.supportFragmentManager.findFragmentByTag("MobileChangeDialog")!!.requireView()
        view.findViewById<EditText>(R.id.edit_phone).setText("13900000005")
        // a quick second tap asks for no second code
        repeat(2) { view.findViewById<View>(R.id.tv_verify_code_retry).performClick() }
        // Waits until the server has issued a code for the new number.
        awaitMain { server.smsCodes["13900000005"] != null }
        // Gives any delayed second send 500 ms to arrive before the count below.
        runFor(500)
        // Only one sendSmsCode request is recorded for the user, despite the two taps.
        assertEquals(1, user.reports["sendSmsCode"].orEmpty().size)
        // Enters the code the server issued for the new number.
        view.findViewById<EditText>(R.id.tv_verify_code).setText(server.smsCodes["13900000005"])
        view.findViewById<View>(R.id.tv_confirm).performClick()
        awaitMain { binding.ctvPhone.text.toString() == "13900000005" }
        assertEquals("13900000005", user.mobile)
    }

    @Test
    fun bindsWechatThroughItsAuthorizationThenUnbindsIt() {
        val user = signedIn("13800000006")
        val (page, binding) = openSettings(user.memberId)
        // Adds a package named com.tencent.mm, so the app sees WeChat as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        binding.rlWechat.performClick()
        // WeChat's part: the user agrees, and WeChat hands the code to the app's entry page
        val resp = SendAuth.Resp().apply {
            // The stub server returns an authorization code bound to this nickname.
            code = server.wechatAuthorize("微信用户六")
            state = "wz_wechat_login"
        }
        // Sends the response bundle to the app's .wxapi.WXEntryActivity the way WeChat would,
        // which queues a start of that page.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + ".wxapi.WXEntryActivity"
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp"
            bundle = Bundle().also {
                resp.toBundle(it)
                it.putString("wx_token_key", token)
            }
        })
        // Pops started intents until the entry page's intent; any intents queued before it are
        // discarded.
        val entry = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className?.endsWith(".wxapi.WXEntryActivity") == true }
        // Only create() is run on the entry page, and the settings row is expected to update after
        // it.
        Robolectric.buildActivity(WechatEntryActivity::class.java, entry).create()
        awaitMain { binding.ctvVx.text.toString() == "微信用户六" }
        // The server now marks the user as bound to WeChat (1).
        assertEquals(1, user.wxBind)

        runFor(1_000) // the user taps again later: a tap within a second of the last is dropped
        binding.rlWechat.performClick()
        awaitMain { binding.ctvVx.text.toString() == "未绑定" }
        assertEquals(0, user.wxBind)
    }
}
