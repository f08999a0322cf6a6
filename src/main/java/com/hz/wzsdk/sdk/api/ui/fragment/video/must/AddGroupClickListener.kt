package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.customer.openCustomerService

class AddGroupClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvJoinDramaService = targetView as TextView
        // Same call as CustomServiceClickListener, which passes 6; this view passes 2. The cast
        // requires a TextView.
        djxFragment.openCustomerService(2)
    }
}
