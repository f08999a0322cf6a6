/*
 * Shows the gold as given in a toast and then calls refreshUserInfo; for example, "120" shows
 * +120金币.
 */
package com.hz.wzsdk.implarchitecture.reward

import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo

/**
 * 金币到账：提示“+N金币”，并重新拉取用户信息（余额随之更新）。
 */
object GoldCoinFlyObserver {

    fun showGoldCoinFly(gold: String) {
        ToastUtils.toast("+${gold}金币")
        refreshUserInfo()
    }
}
