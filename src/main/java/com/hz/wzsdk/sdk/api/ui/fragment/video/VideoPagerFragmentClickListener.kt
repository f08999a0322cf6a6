/*
 * Handles a click that opens WithdrawPage or shows the whole-app tip, depending on the privacy
 * state. Before deciding, it writes the timestamp given to its constructor into the clicked view's
 * lastClickTime, not the time of this click. If the SDK function API is missing, the privacy check
 * counts as not 0, so it navigates.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.architecture.extension.lastClickTime
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView
import navigation.Navigator

class VideoPagerFragmentClickListener(
    private val clickedView: View,
    private val clickTime: Long,
    private val fragment: VideoPagerFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If clickedView is not a ShapeTextView, the cast on the next line throws, so the click
        // does not navigate.
        clickedView.lastClickTime = clickTime
        // The listener is only meant for a ShapeTextView
        clickedView as ShapeTextView
        if (ServiceApi.getSdkFunApi()?.getPrivacyState() != 0) {
            Navigator.navigate(fragment.requireContext(), "WithdrawPage")
        } else {
            ServiceApi.getSdkFunApi()?.showWholeAppTip(fragment.requireActivity() as AppCompatActivity)
        }
    }
}
