/*
 * Callback for an unlock ad's result code in the detail activity; it keeps the unlock callback,
 * the drama pair to report with it and the activity to act on.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.RewardUnlock
import com.hz.lib.xutil.tip.ToastUtils

internal class CsjVideoDjxDetailActivityShowUnlockAd(
    private val unlockBlock: (Boolean, Pair<String?, RewardUnlock?>) -> Unit,
    private val pair: Pair<String?, RewardUnlock?>,
    private val activity: CsjVideoDjxDetailActivity,
) : Function1<Int, Unit> {

    override fun invoke(code: Int) {
        // Only code 0 is acted on, as a load failure; any other code returns with no effect.
        if (code == 0) {
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
            unlockBlock(false, pair)
            ToastUtils.showToast(activity, "广告加载失败，请重新解锁")
            activity.backToLast()
        }
    }

}
