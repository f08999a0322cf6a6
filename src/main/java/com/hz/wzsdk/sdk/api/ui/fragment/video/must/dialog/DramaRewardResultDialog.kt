/*
 * Shows a reward-result dialog with the coin amount and an optional stage label. The "开心收下" button
 * stays disabled until the countdown callback reports zero. The caller sets the coin amount, stage
 * name and click listener before the view is built, because initView reads them only once. Tapping
 * the enabled button or closing the dialog both run the same listener.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.hz.lib.xutil.display.AnimationUtils
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.sdk.databinding.DialogDramaRewardResultBinding

/**
 * 短剧奖励结果
 */
class DramaRewardResultDialog : BaseAdDialogFragment<EmptyViewModel>() {

    private val bindingDelegate = viewBind(DialogDramaRewardResultBinding::bind)
    private val binding
    get() = bindingDelegate.value
    override val layoutId = com.hz.wzsdk.sdk.R.layout.dialog_drama_reward_result
    private val modelDelegate = viewModels<EmptyViewModel>()

    private var rewardCoin = 0
    private var stageName: String? = null

    /**
     * Defaults to a no-op, so the button and close actions work even if setClickListener is never
     * called.
     */
    private var clickBlock: (() -> Unit) = {}
    fun setClickListener(clickBlock: (() -> Unit)) {
        this.clickBlock = clickBlock
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val llGetReward: View = binding.llGetReward
        val currentTimeMillis = System.currentTimeMillis()
        // The listener is only attached when the last recorded click is at least one second old
        if (currentTimeMillis - ViewClickUtils.getLastClickTime(llGetReward) >= 1000L) {
            llGetReward.setOnClickListener {
                if (ViewClickUtils.checkFastClick(llGetReward, 1000L)) return@setOnClickListener
                clickBlock.invoke()
                dismissAllowingStateLoss()
            }
        }
        // Closing runs the same listener as the button, so the caller gets one callback whichever
        // way the dialog ends.
        setCloseListener {
            clickBlock.invoke()
        }
        // The coin amount and stage name are read only here, so later setRewardCoin or
        // setStageName calls do not change what is shown.
        binding.tvRewardGold.setContentText(rewardCoin.toString())
        // With a null stage name, tvDesc keeps its layout text.
        stageName?.let {
            binding.tvDesc.setText(it + "奖励")
        }
        // Enabled only by the countdown listener. For example, a callback of 3 shows "开心收下(3)",
        // and a callback of 0 drops the number, recolours the text and enables the button.
        binding.llGetReward.isEnabled = false
        setCountdownListener { millisUntilFinished ->
            if (millisUntilFinished == 0L) {
                binding.tvGetReward.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.hz.wzsdk.implarchitecture.R.color.Color_881315
                    )
                )
                binding.llGetReward.isEnabled = true
                binding.tvGetReward.text = "开心收下"
            } else {
                binding.tvGetReward.text = "开心收下($millisUntilFinished)"
            }
        }
        AnimationUtils.startBreathAnimation(binding.llGetReward, floatArrayOf(1.0f, 1.1f, 1.0f))
    }

    override val model: EmptyViewModel get() = modelDelegate.value

    override fun showCountDownTime(): Boolean = false

    /**
     * With this and the outside-touch rule, back presses and outside taps cannot dismiss the
     * dialog.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    fun setRewardCoin(rewardCoin: Int) {
        this.rewardCoin = rewardCoin
    }

    fun setStageName(stageName: String?) {
        this.stageName = stageName
    }
}
