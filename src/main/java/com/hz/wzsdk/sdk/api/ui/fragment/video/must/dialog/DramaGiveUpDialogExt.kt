/*
 * Builds a DramaGiveUpDialog with the coin amounts and drama name and one click callback, then
 * shows it and returns it, from either an activity or a fragment.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.showDramaGiveUpDialog(
    getCoin: Int,
    leftCoin: Int,
    dramaName: String,
    clickBlock: () -> Unit
): DramaGiveUpDialog {
    val d = DramaGiveUpDialog()
    d.getCoin = getCoin
    d.leftCoin = leftCoin
    d.dramaName = dramaName
    // Takes a single callback, where the end dialog takes a continue and an end pair.
    d.setClickListener(clickBlock)
    d.show(supportFragmentManager)
    return d
}

fun Fragment.showDramaGiveUpDialog(
    getCoin: Int,
    leftCoin: Int,
    dramaName: String,
    clickBlock: () -> Unit
): DramaGiveUpDialog {
    val d = DramaGiveUpDialog()
    d.leftCoin = leftCoin
    d.getCoin = getCoin
    d.dramaName = dramaName
    d.setClickListener(clickBlock)
    d.show(childFragmentManager)
    return d
}
