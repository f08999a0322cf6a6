package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.showJoinAlreadyFromActivity(desc: String): JoinAlreadyDialog {
    val joinAlreadyDialog = JoinAlreadyDialog()
    joinAlreadyDialog.setDesc(desc)
    joinAlreadyDialog.show(supportFragmentManager)
    return joinAlreadyDialog
}

/**
 * Unlike the activity variant, desc may be null here and goes to setDesc unchanged.
 */
fun Fragment.showJoinAlreadyFromFragment(desc: String?): JoinAlreadyDialog {
    val joinAlreadyDialog = JoinAlreadyDialog()
    joinAlreadyDialog.setDesc(desc)
    joinAlreadyDialog.show(childFragmentManager)
    return joinAlreadyDialog
}
