/*
 * Extension helpers that create a DramaRewardResultDialog, set its coin amount, stage name and
 * click callback, then show it. The setters run before show, so the values are already in place
 * when the dialog builds its view. The activity variant uses supportFragmentManager and the
 * fragment variant uses childFragmentManager. Both return the dialog so the caller can dismiss it
 * later.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.showRewardResultFromActivity(
    rewardCoin: Int,
    stageName: String,
    clickBlock: () -> Unit
): DramaRewardResultDialog {
    val dramaRewardResultDialog = DramaRewardResultDialog()
    dramaRewardResultDialog.setRewardCoin(rewardCoin)
    dramaRewardResultDialog.setStageName(stageName)
    dramaRewardResultDialog.setClickListener(clickBlock)
    dramaRewardResultDialog.show(supportFragmentManager)
    return dramaRewardResultDialog
}

fun Fragment.showRewardResultFromFragment(
    rewardCoin: Int,
    stageName: String,
    clickBlock: () -> Unit
): DramaRewardResultDialog {
    val dramaRewardResultDialog = DramaRewardResultDialog()
    dramaRewardResultDialog.setRewardCoin(rewardCoin)
    dramaRewardResultDialog.setStageName(stageName)
    dramaRewardResultDialog.setClickListener(clickBlock)
    // The child fragment manager ties the dialog to the host fragment's lifecycle rather than to
    // the activity's.
    dramaRewardResultDialog.show(childFragmentManager)
    return dramaRewardResultDialog
}

/** 同 [Fragment.showRewardResultFromFragment]，宿主 Fragment 作为第一个参数 */
@JvmName("showRewardResultFromHost")
fun showRewardResultFromFragment(fragment: Fragment, rewardCoin: Int, stageName: String, clickBlock: () -> Unit) =
    fragment.showRewardResultFromFragment(rewardCoin, stageName, clickBlock)
