package com.hz.wzsdk.sdk.api.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows immediately on the activity's supportFragmentManager and returns the dialog.
 */
fun AppCompatActivity.showWholeEnterDialog(agreeBlock: () -> Unit) : WholeEnterDialog {
    return WholeEnterDialog().apply {
        setAgreeListener(agreeBlock)
        this.show(supportFragmentManager)
    }
}
