/*
 * Forwards a click on a TextView to the SDK function API's login, passing the hosting activity.
 * Nothing happens when getSdkFunApi returns null.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.api.ServiceApi

class TopLoginClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvTopLogin = targetView as TextView
        // requireActivity throws if the fragment is not attached, and the cast fails unless the
        // host is an AppCompatActivity.
        ServiceApi.getSdkFunApi()?.login(djxFragment.requireActivity() as AppCompatActivity)
    }
}
