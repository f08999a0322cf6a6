/*
 * Ad result callback that acts only on code 0. It resets the app status to IDLE, calls unlockBlock
 * with false and shows a retry toast. Other codes do nothing.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.implarchitecture.event.AppEventManager
import com.hz.lib.xutil.tip.ToastUtils.showToast

/**
 * CsjMustDjxDetailActivity 中使用的 lambda：解锁广告加载失败时恢复状态并提示。
 */
internal class CsjMustDjxDetailActivityShowUnlockAd(
    private val unlockBlock: (Boolean) -> Unit,
    private val activity: CsjMustDjxDetailActivity,
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        if (code == 0) {
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
            unlockBlock(false)
            showToast(activity, "广告加载失败，请重新解锁")
        }
    }
}
