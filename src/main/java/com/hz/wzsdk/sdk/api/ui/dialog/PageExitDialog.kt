/*
 * Asks the user to confirm leaving a page. The exit button stays locked until the base countdown
 * hits zero, then runs the caller's exit callback and dismisses. The enter icon dismisses first
 * and then runs the enter callback, discarding any exception it throws. Callers pass both
 * callbacks through setExitCallback and setEnterBlock, and any not set stay no-ops. When the base
 * class reports ad info, a native ad is drawn into the ad container through the shared ad
 * controller, and the dialog cannot be closed by back press or an outside touch.
 */
package com.hz.wzsdk.sdk.api.ui.dialog

import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogPageExitBinding

class PageExitDialog : BaseAdDialogFragment<EmptyViewModel>() {

    private val binding by viewBind(DialogPageExitBinding::bind)

    /**
     * No-op defaults, so a tap before a callback is set only dismisses.
     */
    private var exitBlock: (() -> Unit) = {}
    private var enterBlock: (() -> Unit) = {}

    override fun initView() {

        // Zero enables the exit button at full opacity; any other value disables it at 0.45 alpha
        // with the count appended.
        setCountdownListener {
            if (it == 0L) {
                binding.tvExit.isEnabled = true
                binding.tvExit.text = "仍要退出"
                binding.tvExit.alpha = 1f
            } else {
                binding.tvExit.isEnabled = false
                binding.tvExit.text = "仍要退出($it)"
                binding.tvExit.alpha = .45f
            }
        }

        val tvExit = binding.tvExit
        val currentTimeMillis = System.currentTimeMillis()
        // Attach the listener only if the view was not clicked within the last second
        if (currentTimeMillis - ViewClickUtils.getLastClickTime(tvExit) >= 1000L) {
            tvExit.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvExit, 1000L)) return@setOnClickListener
                // Runs before dismissal, so if the callback throws, dismissAllowingStateLoss is
                // never reached.
                exitBlock.invoke()
                dismissAllowingStateLoss()
            }
        }

        val ivEnter = binding.ivEnter
        val enterTime = System.currentTimeMillis()
        if (enterTime - ViewClickUtils.getLastClickTime(ivEnter) >= 1000L) {
            ivEnter.setOnClickListener {
                if (ViewClickUtils.checkFastClick(ivEnter, 1000L)) return@setOnClickListener
                // Dismisses before running enterBlock, which sits inside runCatching so a throwing
                // callback cannot escape the click handler and its failure is dropped.
                dismissAllowingStateLoss()
                kotlin.runCatching {
                    enterBlock.invoke()
                }
            }
        }


        // Only onAdInfoReady acts; every other ad event is ignored here.
        setAdListener(object : AdCallbacks.AdListener2 {
            override fun onAdShow() {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdLoadFailed(error: WZAdError?) {}

            override fun onAdProgress(progress: Long) {}

            override fun onAdClosed() {}

            override fun onAdCountdown(time: Long) {}

            override fun onAdReady(info: WzAdInfo?) {
                // Does nothing when no controller is held. A null info or network type passes an
                // empty string as the network name.
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    info?.networkType?.name.orEmpty(),
                    null
                )
            }

            override fun onAdClicked() {}

            override fun onAdLoaded() {}
        })


    }

    override val layoutId: Int = R.layout.dialog_page_exit

    override val model by viewModels<EmptyViewModel>()

    /**
     * Replaces any earlier block and takes effect on the next tap of the enter icon.
     */
    fun setEnterBlock(block: (() -> Unit)) {
        enterBlock = block
    }

    fun setExitCallback(block: (() -> Unit)) {
        exitBlock = block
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

}
