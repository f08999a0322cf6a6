/*
 * Shows a non-cancelable reward dialog whose coin amount, stage label and claim callback must be
 * set through the setters before the view is built, because initView reads them only once. A tap
 * on the claim area, limited to once per second, requests a reward point for the dialog-reward ad
 * place and hands the stored callback to that request.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import android.view.View
import com.hz.lib.xutil.display.AnimationUtils
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.reward.requestRewardPoint
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogDramaRewardInfoBinding

class DramaRewardInfoDialog : BaseAdDialogFragment<EmptyViewModel>() {

    private val binding by viewBind(DialogDramaRewardInfoBinding::bind)
    override val model: EmptyViewModel by viewModels()
    /**
     * Defaults to a no-op, so a claim made before setClickListener is called only triggers the
     * reward request.
     */
    private var clickBlock: () -> Unit = {}
    private var stageName: String? = null
    private var rewardCoin: Int = 0

    override fun initView() {
        val llGetReward: View = binding.llGetReward
        llGetReward.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            // Example: last click at 10,000 ms and a tap at 10,600 ms gives 600 < 1000, so the tap
            // is dropped; the timestamp is stored only when a tap passes.
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(llGetReward) >= 1000L) {
                ViewClickUtils.setLastClickTime(llGetReward, currentTimeMillis)
                requestRewardPoint(AdPlaceEnum.DialogReward.key, 0) {
                    clickBlock()
                }
            }
        }

        // Shows 0 if setRewardCoin was not called before the view was initialised.
        binding.tvRewardGold.setContentText(rewardCoin.toString())

        // With a null stage name the description keeps whatever text the layout supplies.
        if (stageName != null) {
            binding.tvDesc.text = "${stageName}奖励"
        }
        // Pulses the claim area from normal size to 110% and back.
        AnimationUtils.startBreathAnimation(binding.llGetReward, floatArrayOf(1.0f, 1.1f, 1.0f))
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }
    override val layoutId: Int
        get() = R.layout.dialog_drama_reward_info

    fun setClickListener(clickBlock: () -> Unit) {
        this.clickBlock = clickBlock
    }

    fun setRewardCoin(rewardCoin: Int) {
        this.rewardCoin = rewardCoin
    }

    fun setStageName(stageName: String?) {
        this.stageName = stageName
    }
    override fun showCountDownTime(): Boolean {
        return false
    }
    override fun cancelable(): Boolean {
        return false
    }
}
