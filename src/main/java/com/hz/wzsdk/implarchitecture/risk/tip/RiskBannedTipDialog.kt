/*
 * Shows a ban notice that cannot be dismissed, with the member ID, device ID, remaining unlock
 * time and an HTML tip taken from the activity-scoped RiskBannedViewModel. A throttled link opens
 * a second dialog with the ban reason. The view model's data drives the content, so the layout
 * updates again on each new emission.
 */
package com.hz.wzsdk.implarchitecture.risk.tip

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.activityViewModels
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.R
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.config.UserConfig
import com.hz.wzsdk.implarchitecture.databinding.DialogRiskBannedTipDialogBinding
import com.hz.wzsdk.implarchitecture.widget.showCustomDialog
import util.TimeUtil

class RiskBannedTipDialog : BaseAdDialogFragment<RiskBannedViewModel>() {
    private val binding by viewBind(
        { view ->
            DialogRiskBannedTipDialogBinding.bind(view)
        }
    )

    /**
     * Scoped to the activity, so any fragment there using activityViewModels gets this same model.
     */
    override val model: RiskBannedViewModel by activityViewModels()

    override val layoutId = R.layout.dialog_risk_banned_tip_dialog

    override fun hasAd() = false

    override fun canceledOnTouchOutside() = false

    /**
     * Together with the outside-touch flag, this keeps the user from closing the dialog
     * themselves.
     */
    override fun cancelable() = false

    override fun showCountDownTime() = false

    public override fun initView() {
        binding.tvMember.text = "会员ID：${UserConfig.getMemberId()}"
        binding.tvDev.text = "游客ID：${AppConfig.getDeviceId()}"

        // Checked only once during setup, so a reason filled in later will not bring the link
        // back.
        if (model.reason.isEmpty())
            binding.textView2.visibility = View.GONE

        observe(model.data) {
            // For example, a brushRelieveTime of 0 hides the time row, but tvTime still gets the
            // formatted text.
            binding.layoutTime.isVisible = it.brushRelieveTime >= 1
            binding.tvTime.text = TimeUtil.formatTime(it.brushRelieveTime)
            // A null tipWord shows as empty text instead of failing.
            binding.tvTipContent.text = HtmlCompat.fromHtml(it.tipWord ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }


        // 距上次点击至少1秒才处理点击
        val textView2: View = binding.textView2
        textView2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: after an accepted click at 1000 ms, a tap at 1800 ms is ignored and a tap
            // at 2000 ms is handled.
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(textView2) >= 1000L) {
                ViewClickUtils.setLastClickTime(textView2, currentTimeMillis)
                showReasonDialog(model.reason)
            }
        }
    }

    private fun showReasonDialog(text: String) {
        // Guards against an empty reason even though the link is already hidden in that case.
        if (text.isEmpty())
            return

        showCustomDialog(
            "封禁原因",
            text,
            confirmText = "确认"
        ) {}
    }
}
