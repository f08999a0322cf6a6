/*
 * Opens the join progress dialog for the fragment's current joined drama when its TextView is
 * clicked. A null currentJoinDrama or a click flagged by checkFastClick does nothing.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showJoinProgressDialog

class JoinDetailClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvJoinDetail = targetView as TextView
        djxFragment.currentJoinDrama?.let {
            djxFragment.showJoinProgressDialog(it)
        }
    }
}
