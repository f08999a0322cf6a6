/*
 * Shows a JoinNotMeetDialog wired to the caller's agree callback. It attaches the dialog to the
 * activity's supportFragmentManager or the fragment's childFragmentManager, so the dialog belongs
 * to that host, and returns it.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

/**
 * 入会条件不符合
 */
fun androidx.appcompat.app.AppCompatActivity.showJoinNotMeet(
    agreeBlock: () -> Unit
): JoinNotMeetDialog {
    val dialog = JoinNotMeetDialog()
    dialog.setAgreeListener(agreeBlock)
    dialog.show(supportFragmentManager)
    return dialog
}

/**
 * 入会条件不符合
 */
fun androidx.fragment.app.Fragment.showJoinNotMeet(
    agreeBlock: () -> Unit
): JoinNotMeetDialog {
    val dialog = JoinNotMeetDialog()
    dialog.setAgreeListener(agreeBlock)
    dialog.show(childFragmentManager)
    return dialog
}

/** 参与条件不符合，确认后回调 [callback] */
fun showConditionFromFragment(
    fragment: androidx.fragment.app.Fragment,
    callback: com.hz.wzsdk.sdk.api.ui.fragment.video.must.DjxConditionCallback
): JoinNotMeetDialog = fragment.showJoinNotMeet { callback.onGoTask() }
