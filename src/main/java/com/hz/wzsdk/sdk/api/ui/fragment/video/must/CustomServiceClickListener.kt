/*
 * Click handler that opens customer service with type 6 through the drama fragment, unless the
 * click comes too soon after the previous one.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.customer.openCustomerService

class CustomServiceClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The fast-click check is keyed on targetView, not on the view passed in, and uses the
        // interval given at construction.
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvSer = targetView as TextView
        // Shares openCustomerService with AddGroupClickListener, which passes 2; each button
        // keeps its own number.
        djxFragment.openCustomerService(6)
    }
}
