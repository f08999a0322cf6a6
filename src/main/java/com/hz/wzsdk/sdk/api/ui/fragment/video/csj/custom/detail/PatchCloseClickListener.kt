/*
 * Handles the patch ad's close button. It records a click time for the target view keyed by the ad
 * id, then hides the activity's patch layout.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import android.view.View
import android.widget.FrameLayout
import com.hz.wzsdk.architecture.extension.ViewClickUtils

class PatchCloseClickListener(
    private val targetView: View,
    private val adId: Long,
    private val activity: CsjVideoDjxDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ViewClickUtils.setLastClickTime(targetView, adId)
        targetView as FrameLayout
        activity.binding.patchLayout.visibility = View.GONE
    }
}
