/*
 * Builds a reward dialog that shows the next reward amount, picks the main button image by whether
 * a current reward was passed, and shows the account balance alongside its goldToYuan conversion.
 * All three values come from fragment arguments, each read lazily once. The main button pulses
 * until the view is destroyed and calls a callback set by the caller with the dialog itself. A
 * native ad is shown in adContainer once the base class reports one is ready.
 */
package com.hz.wzsdk.implarchitecture.reward

import android.annotation.SuppressLint
import android.view.View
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
import com.hz.wzsdk.implarchitecture.databinding.DialogRewardInfoBinding
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo

class RewardInfoDialog : BaseAdDialogFragment<EmptyViewModel>() {
    override val layoutId: Int
        get() = R.layout.dialog_reward_info

    private val binding: DialogRewardInfoBinding by viewBind(DialogRewardInfoBinding::bind)

    override val model: EmptyViewModel by viewModels()

    private val nextRewardGold: String by lazy {
        arguments?.getString("nextRewardGold") ?: ""
    }

    /**
     * getInt gives 0 for a missing key, and the elvis covers missing arguments, so an absent
     * balance shows as 0 gold.
     */
    private val balanceGold: Int by lazy {
        arguments?.getInt("balanceGold") ?: 0
    }

    private val currentRewardGold: String by lazy {
        arguments?.getString("currentRewardGold") ?: ""
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.mtvOpenReward.setContentText(nextRewardGold)
        // An empty currentRewardGold, including one from a missing argument, selects the receive
        // image; any other value selects the open image.
        if (currentRewardGold.isEmpty()) {
            binding.btnAction.setImageResource(R.mipmap.ic_reward_receive)
        } else {
            binding.btnAction.setImageResource(R.mipmap.ic_reward_open)
        }
        // For balanceGold 500, the text embeds 500 and the result of goldToYuan(500).
        binding.tvCurrentBalance.text =
            "当前账户${balanceGold}金币≈${goldToYuan(balanceGold)}元"
        val btnAction: View = binding.btnAction
        // a click within a second of the last one is ignored
        btnAction.setOnClickListener {
            val actionClickTime = System.currentTimeMillis()
            if (actionClickTime - ViewClickUtils.getLastClickTime(btnAction) >= 1000L) {
                ViewClickUtils.setLastClickTime(btnAction, actionClickTime)
                // clickBlock is read at click time, so setClickGetListener may be called after
                // initView; with no callback set, the click does nothing.
                clickBlock?.invoke(this)
            }
        }
        val scaleAnimator = AnimationUtils.startBreathAnimation(
            binding.btnAction,
            floatArrayOf(1.0f, 1.1f, 1.0f)
        )
        // Cancels the breath animation when the view lifecycle is destroyed, so it does not
        // outlive the view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scaleAnimator.cancel()
            }
        })
        setAdListener(callback = object : AdCallbacks.AdListener2 {
            override fun onAdLoaded() {

            }

            // Passes an empty network name when info or its type is null; a null controller skips
            // showing the ad.
            override fun onAdReady(info: WzAdInfo?) {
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

    private var clickBlock: ((DialogFragment) -> Unit)? = null

    fun setClickGetListener(clickBlock: ((DialogFragment) -> Unit)) {
        this.clickBlock = clickBlock
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }


}
