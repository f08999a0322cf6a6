/*
 * Maps server account-state codes to their dialogs. isAccountCode screens a code, and create
 * builds the dialog for it.
 */
package com.hz.wzsdk.userlogin.dialog

import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment

/**
 * 登录时服务端返回的账号状态码与对应弹窗：账号已注销、账号待验证。
 */
enum class AccountDialogEnum(val code: Int) {
    CANCEL(2001),
    VERIFY(2002);

    companion object {
        fun isAccountCode(code: Int?): Boolean = values().any { it.code == code }

        /**
         * Every code except 2001 falls through to the verify dialog.
         */
        fun create(code: Int): BaseAdDialogFragment<*> = when (code) {
            CANCEL.code -> AccountCancelDialog()
            else -> AccountVerifyDialog()
        }
    }
}
