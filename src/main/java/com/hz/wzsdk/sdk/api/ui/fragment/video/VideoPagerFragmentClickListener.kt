package com.hz.wzsdk.sdk.api.ui.fragment.video

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.architecture.extension.setLastClickTime
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView

class VideoPagerFragmentClickListener(
    private val clickedView: View,
    private val clickTime: Long,
    private val fragment: VideoPagerFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Stores this click's time on the view for the single-click throttle.
        clickedView.setLastClickTime(clickTime)
        // The listener is only meant for a ShapeTextView
        clickedView as ShapeTextView
        // A null sdkFunApi opens WithdrawPage; start() runs only when the state is exactly 0.
        if (AdManager.sdkFunApi?.checkState() != 0) {
            PageRouter.openPage(fragment.requireContext(), "WithdrawPage")
        } else {
            AdManager.sdkFunApi?.start(fragment.requireActivity() as AppCompatActivity)
        }
    }
}
