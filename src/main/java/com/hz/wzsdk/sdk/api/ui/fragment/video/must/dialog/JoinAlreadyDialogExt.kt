package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.showJoinAlreadyFromActivity(desc: String): JoinAlreadyDialog {
    val joinAlreadyDialog = JoinAlreadyDialog()
    joinAlreadyDialog.desc = desc
    joinAlreadyDialog.show(supportFragmentManager)
    return joinAlreadyDialog
}

/**
 * Unlike the activity variant, desc may be null here and is set on desc unchanged.
 */
fun Fragment.showJoinAlreadyFromFragment(desc: String?): JoinAlreadyDialog {
    val joinAlreadyDialog = JoinAlreadyDialog()
    joinAlreadyDialog.desc = desc
    joinAlreadyDialog.show(childFragmentManager)
    return joinAlreadyDialog
}

/** 同 [Fragment.showJoinAlreadyFromFragment]，宿主 Fragment 作为第一个参数 */
@JvmName("showJoinAlreadyFromHost")
fun showJoinAlreadyFromFragment(fragment: Fragment, desc: String?) = fragment.showJoinAlreadyFromFragment(desc)
