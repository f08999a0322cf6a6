/*
 * Shows ContractPromoteDialog from an activity at most once, using a stored SPUtils flag that is
 * set right after the first show.
 */
package com.hz.wzsdk.sdk.api.ui.dialog

import androidx.appcompat.app.AppCompatActivity

import com.hz.wzsdk.implarchitecture.sp.SPUtils

fun AppCompatActivity.showContractPromote() {
    if (SPUtils.getBoolean("has_show_contract_promote", false)) {
        return
    }

    ContractPromoteDialog().run {
        show(supportFragmentManager)
    }
    //记录弹窗展示
    SPUtils.put(
        "has_show_contract_promote" to true
    )
}
