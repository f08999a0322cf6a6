/*
 * Builds a DramaRewardInfoDialog, gives it the coin amount, stage name, click callback and close
 * callback, and shows it. The activity variant uses supportFragmentManager and the fragment
 * variant uses childFragmentManager, so the dialog belongs to that host. Both return the dialog so
 * callers can keep or dismiss it.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.fragment.app.DialogFragment

/**
 * 显示短剧奖励信息
 */
fun androidx.appcompat.app.AppCompatActivity.showDramaRewardInfo(
    rewardCoin: Int,
    stageName: String,
    clickBlock: () -> Unit,
    closeBlock: (DialogFragment) -> Unit
): DramaRewardInfoDialog {
    val dialog = DramaRewardInfoDialog()
    dialog.setRewardCoin(rewardCoin)
    dialog.setStageName(stageName)
    dialog.setClickListener(clickBlock)
    dialog.setCloseListener(closeBlock)
    // All setters run before show, so the dialog holds its values by the time it is added.
    dialog.show(supportFragmentManager)
    return dialog
}

/**
 * 显示短剧奖励信息
 */
fun androidx.fragment.app.Fragment.showDramaRewardInfo(
    rewardCoin: Int,
    stageName: String,
    clickBlock: () -> Unit,
    closeBlock: (DialogFragment) -> Unit
): DramaRewardInfoDialog {
    val dialog = DramaRewardInfoDialog()
    dialog.setRewardCoin(rewardCoin)
    dialog.setStageName(stageName)
    dialog.setClickListener(clickBlock)
    dialog.setCloseListener(closeBlock)
    dialog.show(childFragmentManager)
    return dialog
}

/** 阶段奖励弹窗（同 showDramaRewardInfo）：领取后 [clickBlock]，关闭时 [dismissBlock] */
fun showRewardInfoFromFragmentWithDismiss(
    fragment: androidx.fragment.app.Fragment, rewardCoin: Int, stageName: String, clickBlock: () -> Unit, dismissBlock: () -> Unit
) = fragment.showDramaRewardInfo(rewardCoin, stageName, clickBlock) { dismissBlock() }
