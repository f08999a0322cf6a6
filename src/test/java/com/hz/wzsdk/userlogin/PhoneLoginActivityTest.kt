/*
 * Drives the phone sign-in page against the stub server. A number that is too short is refused
 * locally with a toast. An eleven-digit number the server rejects gets the server's error and no
 * code. A wrong code keeps the page open, while the right code finishes it with a token in the
 * result. The page is built lazily, so each test creates its own on first use, after setup has
 * waited for the domain manager to point at the stub server.
 */
package com.hz.wzsdk.userlogin

import android.view.View
import android.widget.EditText
import com.hz.wzsdk.implarchitecture.net.DomainManager
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class PhoneLoginActivityTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    private val page by lazy { Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get() }

    private fun enter(id: Int, text: String) = page.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = page.findViewById<View>(id).performClick()

    @Before
    fun reachServer() = awaitMain { DomainManager.currentHost() == server.baseUrl() }

    @Test
    fun aCodeGoesOnlyToAnElevenDigitPhoneThatTheServerTakes() {
        enter(R.id.et_phone, "1380000")
        click(R.id.tv_send_code)
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())

        enter(R.id.et_phone, "23800000000")
        click(R.id.tv_send_code)
        awaitMain { ShadowToast.getTextOfLatestToast() == "手机号格式不正确" }
        // The server keeps no code for a number it rejected.
        assertNull(server.smsCodes["23800000000"])
    }

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneStillSignsIn() {
        enter(R.id.et_phone, "13700000001")
        click(R.id.tv_send_code)
        awaitMain { server.smsCodes["13700000001"] != null }
        val code = server.smsCodes["13700000001"]!!
        // Uses any six-digit code that differs from the one sent.
        enter(R.id.et_code, if (code == "000000") "111111" else "000000")
        click(R.id.tv_login)
        awaitMain { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(page.isFinishing)

        enter(R.id.et_code, code)
        click(R.id.tv_login)
        awaitMain { page.isFinishing }
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(page).resultCode)
        assertEquals(true, shadowOf(page).resultIntent.getStringExtra(PhoneLoginActivity.KEY_TOKEN)?.isNotEmpty())
    }
}
