/*
 * Creates a DramaAdviseEndDialog, gives it the two coin amounts and both callbacks, then shows it
 * and returns it, from either an activity or a fragment.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 创建并显示 DramaAdviseEndDialog
 */
fun AppCompatActivity.showDramaAdviseEndDialog(
    getCoin: Int,
    leftCoin: Int,
    continueBlock: () -> Unit,
    endBlock: () -> Unit
): DramaAdviseEndDialog {
    val d = DramaAdviseEndDialog()
    d.getCoin = getCoin
    d.leftCoin = leftCoin
    d.setContinueListener(continueBlock)
    d.setEndListener(endBlock)
    // The dialog is shown only after its fields and listeners are set.
    d.show(supportFragmentManager)
    return d
}

fun Fragment.showDramaAdviseEndDialog(
    getCoin: Int,
    leftCoin: Int,
    continueBlock: () -> Unit,
    endBlock: () -> Unit
): DramaAdviseEndDialog {
    val d = DramaAdviseEndDialog()
    d.getCoin = getCoin
    d.leftCoin = leftCoin
    d.setContinueListener(continueBlock)
    d.setEndListener(endBlock)
    // Uses the child fragment manager instead of the activity's support manager.
    d.show(childFragmentManager)
    return d
}
