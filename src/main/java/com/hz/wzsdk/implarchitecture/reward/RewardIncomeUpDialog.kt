/*
 * Builds a reward dialog that shows the current gold amount from its arguments, pulses the main
 * button, and shows a native ad once the base class reports one is ready. Two callbacks set by the
 * caller receive the dialog itself: the main button runs the income-up callback, and the secondary
 * label runs the get callback. The secondary label stays disabled and grayed until the countdown
 * value reaches zero. The listeners read the callback fields at click time, so the setters can be
 * called before or after initView. The breathing animation is tied to the view lifecycle and is
 * cancelled when that lifecycle is destroyed.
 */
package com.hz.wzsdk.implarchitecture.reward

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.display.AnimationUtils
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.R
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.databinding.DialogRewardIncomeUpBinding
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.util.DebugLogger

class RewardIncomeUpDialog : BaseAdDialogFragment<EmptyViewModel>() {

    override val layoutId: Int
        get() = R.layout.dialog_reward_income_up

    private val binding: DialogRewardIncomeUpBinding by viewBind(DialogRewardIncomeUpBinding::bind)

    override val model: EmptyViewModel by viewModels()

    /**
     * Read once on first access; a missing argument bundle or key yields an empty string, which is
     * then shown as the content text.
     */
    private val currentRewardGold: String by lazy {
        arguments?.getString("currentRewardGold") ?: ""
    }

    override fun initView() {
        binding.mtvOpenReward.setContentText(currentRewardGold)
        // Scales the button from 1.0 to 1.1 and back; the observer below cancels the animator when
        // the view lifecycle is destroyed, so it does not keep running against a destroyed view.
        val scaleAnimator = AnimationUtils.startBreathAnimation(
            binding.btnAction,
            floatArrayOf(1.0f, 1.1f, 1.0f)
        )
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scaleAnimator.cancel()
            }
        })
        val btnAction: View = binding.btnAction
        // a click within a second of the last one is ignored
        btnAction.setOnClickListener {
            val actionClickTime = System.currentTimeMillis()
            if (actionClickTime - ViewClickUtils.getLastClickTime(btnAction) >= 1000L) {
                ViewClickUtils.setLastClickTime(btnAction, actionClickTime)
                DebugLogger.d("RewardDialog", " 金币倍数 setOnClickListener  ok")
                // clickBlock is read when the click happens, so a callback set after initView
                // still applies; if none was set, the click does nothing.
                clickBlock?.invoke(this)
            }
        }
        // Starts disabled and in the lighter color, so the secondary label cannot be used until
        // the countdown reaches zero.
        binding.tvLittleGet.isEnabled = false
        binding.tvLittleGet.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.Color_73333333
            )
        )
        // Each tick passes the remaining value: for 3 the label shows its text followed by (3) and
        // stays disabled; at 0 it is enabled, recolored and shown without a number, and the early
        // return skips the numbered text.
        setCountdownListener {
            if (it == 0L) {
                binding.tvLittleGet.isEnabled = true
                binding.tvLittleGet.text = "小额领取"
                binding.tvLittleGet.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Color_333333
                    )
                )
                return@setCountdownListener
            }
            binding.tvLittleGet.text = "小额领取(${it})"
        }

        val tvLittleGet: View = binding.tvLittleGet
        tvLittleGet.setOnClickListener {
            val littleGetClickTime = System.currentTimeMillis()
            if (littleGetClickTime - ViewClickUtils.getLastClickTime(tvLittleGet) >= 1000L) {
                ViewClickUtils.setLastClickTime(tvLittleGet, littleGetClickTime)
                DebugLogger.d("RewardDialog", " 小额领取 setOnClickListener  ok")
                getBlock?.invoke(this)
            }
        }
        setAdListener(object : AdCallbacks.AdListener2 {
            // Only onAdReady acts; the other callbacks are left empty.
            override fun onAdLoaded() {

            }

            override fun onAdReady(info: WzAdInfo?) {
                // Shows the ready ad in adContainer at the DialogCenter placement, passing the
                // network type name, or an empty string when info or its type is null; if
                // getController returns null, nothing is shown.
                AdManager.getAdController()
                    ?.showNative(
                        requireActivity(),
                        binding.adContainer,
                        AdPlaceEnum.DialogCenter.key,
                        info?.networkType?.name ?: "",
                        null
                    )
            }

            override fun onAdLoadFailed(e: WZAdError?) {
            }

            override fun onAdClosed() {

            }

            override fun onAdClicked() {
            }

            override fun onAdShow() {
            }

            override fun onAdShowFailed(e: WZAdError?) {
            }

            override fun onAdCountdown(time: Long) {
            }

            override fun onAdProgress(progress: Long) {
            }

        })
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun showCountDownTime(): Boolean {
        return false
    }

    /**
     * Set by setClickGetListener and null until then; it is passed this dialog so the caller can
     * dismiss it.
     */
    private var getBlock: ((DialogFragment) -> Unit)? = null

    fun setClickGetListener(getBlock: ((DialogFragment) -> Unit)) {
        this.getBlock = getBlock
    }

    private var clickBlock: ((DialogFragment) -> Unit)? = null

    fun setClickIncomeUpListener(clickBlock: ((DialogFragment) -> Unit)) {
        this.clickBlock = clickBlock
    }
}
