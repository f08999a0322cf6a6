/*
 * Withdraw button handler: after the fast-click guard it either starts SDK login or navigates to
 * the WithdrawPage route.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import navigation.Navigator
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView

class WithdrawClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvGoto = targetView as ShapeTextView
        // 未登录时先登录，否则跳转提现页面
        if (ServiceApi.getSdkFunApi()?.getLoginStatus() == 0) {
            // The host activity must be an AppCompatActivity, or this cast throws.
            ServiceApi.getSdkFunApi()?.login(djxFragment.requireActivity() as AppCompatActivity)
        } else {
            // This branch also runs when no SDK API is found: null compared with 0 is false, so a
            // missing API leads straight to the withdraw page.
            Navigator.navigate(djxFragment.requireContext(), "WithdrawPage")
        }
    }
}
