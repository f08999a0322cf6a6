/*
 * Creates a MustDramaRuleDialog, passes it the rule text, which may be null, and shows it through
 * the activity's supportFragmentManager or the fragment's childFragmentManager. Both variants
 * return the dialog.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

/**
 * 显示短剧规则
 */
fun androidx.appcompat.app.AppCompatActivity.showDramaRule(
    rule: String?,
): MustDramaRuleDialog {
    val dialog = MustDramaRuleDialog()
    dialog.setRule(rule)
    dialog.show(supportFragmentManager)
    return dialog
}

/**
 * 显示短剧规则
 */
fun androidx.fragment.app.Fragment.showDramaRule(
    rule: String?,
): MustDramaRuleDialog {
    val dialog = MustDramaRuleDialog()
    dialog.setRule(rule)
    dialog.show(childFragmentManager)
    return dialog
}
