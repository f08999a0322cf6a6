/*
 * When the ad is shown, resets AdManager's activity count and records the close time.
 */
package com.hz.wzsdk.implarchitecture.ad

import com.hz.wzsdk.implarchitecture.api.AdCallbacks

/**
 * 关闭弹窗插屏的回调：插屏展示出来，关闭弹窗的计数重新开始，间隔从这次展示算起。
 */
class CloseDialogListener : AdCallbacks.AdListener2 {

    override fun onAdShow() {
        AdManager.resetActivityCount()
        AdManager.recordCloseTime()
    }
}
