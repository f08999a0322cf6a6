/*
 * Stand-in for Umeng U-Verify's listener types (one-tap sign-in; no registry serves the SDK): the callbacks the
 * app's MobileVerifyFragment registers.
 */
package com.umeng.umverify.listener

import android.content.Context

/** Token results: the JSON text of a result ({"code": ..., "token": ..., "msg": ...}). */
interface UMTokenResultListener {
    fun onTokenSuccess(ret: String)
    fun onTokenFailed(ret: String)
}

/** Clicks on the authorization page's own controls: a code, the context and the JSON text of the click. */
fun interface UMAuthUIControlClickListener {
    fun onClick(code: String?, context: Context?, jsonString: String?)
}

/** A click on a view the app added to the authorization page. */
fun interface UMCustomInterface {
    fun onClick(context: Context?)
}
