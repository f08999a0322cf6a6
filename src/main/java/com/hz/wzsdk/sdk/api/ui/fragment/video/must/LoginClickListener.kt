package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.userlogin.mobile.requireLogin

class LoginClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvLogin = targetView as TextView
        // Unlike LoginImageClickListener there is no token check, so requireLogin is always called,
        // with verifyWechatLoginCallback instead.
        djxFragment.requireLogin(false, djxFragment.verifyWechatLoginCallback(djxFragment))
    }
}
