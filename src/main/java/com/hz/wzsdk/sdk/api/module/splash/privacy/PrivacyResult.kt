/*
 * Sealed, so a when over the three choices needs no else.
 */
package com.hz.wzsdk.sdk.api.module.splash.privacy

/**
 * 隐私弹窗的选择：同意、不同意、进入基本功能模式。
 */
sealed class PrivacyResult {
    data object Agreed : PrivacyResult()
    data object Disagreed : PrivacyResult()
    data object SimpleMode : PrivacyResult()
}
