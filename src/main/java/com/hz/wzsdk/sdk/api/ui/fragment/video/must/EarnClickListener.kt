/*
 * Handles a click on a TextView by posting 4 to the fragment's mainModel.changeTabData, unless
 * checkFastClick flags the click first.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import android.widget.TextView
import com.hz.wzsdk.architecture.extension.ViewClickUtils

class EarnClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvEarn = targetView as TextView
        djxFragment.mainModel.changeTabData.postValue(4)
    }
}
