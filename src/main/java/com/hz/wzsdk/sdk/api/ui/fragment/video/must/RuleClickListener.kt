/*
 * Click handler that shows the drama rule dialog from the fragment, with a fast-click guard keyed
 * on targetView.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showDramaRule

class RuleClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        // targetView must be a ShapeTextView, or this cast throws before the rule dialog is shown.
        val tvRule = targetView as ShapeTextView
        // Shows whatever activityRule holds at click time, not when this listener was built.
        djxFragment.showDramaRule(djxFragment.activityRule)
    }
}
