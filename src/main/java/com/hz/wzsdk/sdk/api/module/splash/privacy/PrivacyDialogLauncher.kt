/*
 * Decides at startup whether the privacy dialog must be shown, using two stored flags, and
 * otherwise answers the caller at once.
 */
@file:JvmName("PrivacyDialogLauncher")

package com.hz.wzsdk.sdk.api.module.splash.privacy

import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.implarchitecture.sp.SPUtils

fun AppCompatActivity.checkPrivacyAndShow(
    block: (PrivacyResult) -> Unit
) {
    // Full agreement is checked first, so if both flags are stored the caller gets Agreed rather
    // than SimpleMode.
    when {
        // 如果已经同意隐私政策，直接回调
        SPUtils.getBoolean(PrivacyDialog.AGREE_PRIVACY_TAG) -> {
            block(PrivacyResult.Agreed)
        }
        // 如果已经同意简单隐私，直接回调
        SPUtils.getBoolean(SimplePrivacyDialog.AGREE_PRIVACY_TAG) -> {
            block(PrivacyResult.SimpleMode)
        }
        // 否则展示隐私政策弹窗
        else -> {
            val dialog = PrivacyDialog()
            // The caller's block is handed to the dialog and runs later, once the user makes a
            // choice.
            dialog.setOnPrivacyCallBack(block)
            dialog.show(supportFragmentManager)
        }
    }
}
