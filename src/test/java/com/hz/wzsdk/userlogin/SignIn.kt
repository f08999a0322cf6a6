/*
 * A shared helper for tests that reach SMS sign-in from another activity. It finds the sign-in
 * request the host started, completes the page using the code the stub server stored, and hands
 * the page's result back to the host.
 */
package com.hz.wzsdk.userlogin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import launch.awaitMain
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

/** Plays the user on the SMS sign-in page that [host] opened for a result: phone, the code the server sent, sign in. */
fun smsSignIn(server: StubServer, host: Activity, phone: String) {
    val name = PhoneLoginActivity::class.java.name
    var request: Intent? = null
    awaitMain {
        // generateSequence drains the host's queue of started-for-result intents until one targets
        // the sign-in page; other requests are dropped, and a found request is kept across polls.
        request = request ?: generateSequence { shadowOf(host).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == name }
        request != null
    }
    val page = Robolectric.buildActivity(PhoneLoginActivity::class.java, request).setup().get()
    page.findViewById<EditText>(R.id.et_phone).setText(phone)
    page.findViewById<View>(R.id.tv_send_code).performClick()
    awaitMain { server.smsCodes[phone] != null }
    page.findViewById<EditText>(R.id.et_code).setText(server.smsCodes[phone])
    page.findViewById<View>(R.id.tv_login).performClick()
    awaitMain { page.isFinishing }
    // The two activities were built separately, so the page's result reaches the host only through
    // receiveResult.
    shadowOf(host).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
}
