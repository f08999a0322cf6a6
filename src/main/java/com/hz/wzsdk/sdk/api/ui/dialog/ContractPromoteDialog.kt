/*
 * Shows a non-cancelable notice dialog with one confirm button. While the base class countdown
 * runs, the button stays disabled and dimmed and its label shows the remaining count. When the
 * count reaches zero, the button becomes tappable, and tapping it dismisses the dialog.
 */
package com.hz.wzsdk.sdk.api.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogContractPromoteBinding

class ContractPromoteDialog : BaseAdDialogFragment<EmptyViewModel>() {

    private val binding by viewBind(DialogContractPromoteBinding::bind)

    override fun initView() {

        // A zero count enables the button at full opacity. Any other count keeps it disabled at
        // 0.45 alpha with the count in parentheses, so 3 shows the label followed by (3).
        setCountdownListener {
            if (it == 0L) {
                binding.tvOk.isEnabled = true
                binding.tvOk.text = "我知道了"
                binding.tvOk.alpha = 1f
            } else {
                binding.tvOk.isEnabled = false
                binding.tvOk.text = "我知道了($it)"
                binding.tvOk.alpha = .45f
            }
        }

        val tvOk = binding.tvOk
        val currentTimeMillis = System.currentTimeMillis()
        // Attach the listener only if the view was not clicked within the last second
        if (currentTimeMillis - ViewClickUtils.getLastClickTime(tvOk) >= 1000L) {
            tvOk.setOnClickListener {
                // Stores the time read when the view was set up against this view, not the time of
                // the tap.
                ViewClickUtils.setLastClickTime(tvOk, currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }

    }

    override fun showCountDownTime(): Boolean {
        return false
    }

    /**
     * Back press cannot close the dialog, so it must be dismissed through the confirm button.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override val layoutId: Int = R.layout.dialog_contract_promote

    override val model by viewModels<EmptyViewModel>()

}

/**
 * Shows ContractPromoteDialog from an activity at most once, using a stored SPUtils flag that is
 * set right after the first show.
 */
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
