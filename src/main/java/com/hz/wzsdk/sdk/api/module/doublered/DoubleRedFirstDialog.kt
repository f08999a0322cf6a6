/*
 * Shows a dialog with a reward gold amount and an action button, and places a native ad inside it
 * once an ad is ready. The amount comes from a BonusInfoBean passed in the arguments under
 * "rewardInfo". A button tap, with taps less than a second apart dropped, hands the dialog to a
 * callback that the host sets through setWatchListener. The button keeps a breathing animation
 * until the view is destroyed, and a show event is reported when the view is set up.
 */
package com.hz.wzsdk.sdk.api.module.doublered

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.display.AnimationUtils
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.BonusInfoBean
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.module.report.EventKeyEnum
import com.hz.wzsdk.sdk.api.module.report.reportEvent
import com.hz.wzsdk.sdk.databinding.DialogDoubleRedFirstBinding

class DoubleRedFirstDialog : BaseAdDialogFragment<EmptyViewModel>() {

    /**
     * Null until setWatchListener runs; while it is null, button taps do nothing.
     */
    private var clickBlock: ((DialogFragment) -> Unit)? = null

    override val layoutId = R.layout.dialog_double_red_first
    private val binding by viewBind(DialogDoubleRedFirstBinding::bind)

    override val model by viewModels<EmptyViewModel>()

    /**
     * Read once, on first access; a missing argument or one of another type yields null, and the
     * gold text then falls back to an empty string.
     */
    private val rewardInfo by lazy {
        arguments?.getSerializable("rewardInfo") as? BonusInfoBean
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun showCountDownTime(): Boolean {
        return false
    }

    override fun initView() {
        // Scales the button 1 → 1.1 → 1; the returned set may be null, hence the safe call when it
        // is cancelled.
        val animatorSet = AnimationUtils.startBreathAnimation(
            binding.btnAction, floatArrayOf(1f, 1.1f, 1f)
        )
        // Stop the breathing animation together with the view
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                animatorSet?.cancel()
            }
        })
        binding.mtvCurrentGold.setContentText(rewardInfo?.showRewardGold ?: "")

        // Ignore the click listener when the button was clicked less than a second ago
        val btnAction = binding.btnAction
        btnAction.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with a last tap at 5000 ms, a tap at 5600 ms (600 < 1000) is dropped, while
            // one at 6000 ms passes and becomes the new last time.
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(btnAction) >= 1000L) {
                ViewClickUtils.setLastClickTime(btnAction, currentTimeMillis)
                // Here `this` is the dialog fragment, so the callback can dismiss it.
                clickBlock?.invoke(this)
            }
        }
        reportEvent(EventKeyEnum.DOUBLE_RED_GET_NOW_SHOW.key, "翻倍红包icon")


        // Only onAdReady acts; every other ad event is ignored.
        setAdListener(object : AdCallbacks.AdListener2 {
            override fun onAdShow() {}

            override fun onAdLoadFailed(error: WZAdError?) {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdCountdown(millis: Long) {}

            override fun onAdClosed() {}

            override fun onAdProgress(millis: Long) {}

            override fun onAdReady(adInfo: WzAdInfo?) {
                // When adInfo or its networkType is null, an empty network name is passed; when
                // there is no controller, no ad is shown.
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    adInfo?.networkType?.name ?: "",
                    null
                )
            }

            override fun onAdClicked() {}

            override fun onAdLoaded() {}
        })
    }

    fun setWatchListener(clickBlock: (DialogFragment) -> Unit) {
        this.clickBlock = clickBlock
    }

}
