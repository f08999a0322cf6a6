/*
 * Starts login from an ImageView click only when AppConfig.getToken() is empty, and passes
 * reloadPageLoginCallback to requireLogin. A non-empty token or a click flagged by checkFastClick
 * does nothing.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.ImageView
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.userlogin.mobile.requireLogin

class LoginImageClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val imgLogin = targetView as ImageView
        if (AppConfig.getToken().isEmpty()) {
            djxFragment.requireLogin(false, djxFragment.reloadPageLoginCallback(djxFragment))
        }
    }
}
