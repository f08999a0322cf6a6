/*
 * Shows PrivacyDialog on the activity's fragment manager and records agreement in SdkInitializer.
 */
package com.hz.wzsdk.sdk.api.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyResult

/**
 * 显示隐私协议弹窗；同意后隐私状态即为已同意。
 */
fun showPrivacyDialog(activity: AppCompatActivity) {
    PrivacyDialog().apply {
        setOnPrivacyCallBack {
            // Any result other than Agreed leaves privacyState unchanged.
            if (it == PrivacyResult.Agreed) SdkInitializer.privacyState = SdkInitializer.PRIVACY_AGREED
        }
        show(activity.supportFragmentManager)
    }
}
