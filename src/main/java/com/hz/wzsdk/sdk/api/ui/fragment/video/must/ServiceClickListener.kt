/*
 * Click handler that opens customer service type 6 through the drama fragment, after the
 * fast-click check on targetView.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import com.hz.wzsdk.implarchitecture.customer.openCustomerService
import com.hz.wzsdk.architecture.extension.ViewClickUtils

/**
 * Opens the online customer service (type 6), as CustomServiceClickListener does.
 */
class ServiceClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        // The cast throws if targetView is not a TextView, so the service is not opened.
        val tvService = targetView as TextView
        djxFragment.openCustomerService(6)
    }
}
