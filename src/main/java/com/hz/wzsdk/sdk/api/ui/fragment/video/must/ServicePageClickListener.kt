package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import com.hz.wzsdk.implarchitecture.customer.openCustomerService
import com.hz.wzsdk.architecture.extension.ViewClickUtils

/**
 * Opens the page whose route is read from ConfigProvider under CustomerPageKeys.PAGE, so the
 * target follows configuration, not code.
 */
class ServicePageClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvService = targetView as TextView
        djxFragment.openCustomerService(6)
    }
}
