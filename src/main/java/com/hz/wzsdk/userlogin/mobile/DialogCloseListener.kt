/*
 * When a dialog closes, removes the held MobileVerifyFragment if it is still added.
 * commitAllowingStateLoss lets this run after state save without throwing.
 */
package com.hz.wzsdk.userlogin.mobile

import androidx.fragment.app.DialogFragment

/**
 * 账号状态弹窗关闭后结束这次登录：移除承载登录的 MobileVerifyFragment。
 */
class DialogCloseListener(private val fragment: MobileVerifyFragment) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        if (fragment.isAdded) fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
