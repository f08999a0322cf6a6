/*
 * Shows a dialog that places a native ad in its container and, when the OK button is pressed,
 * closes itself and then runs a callback the caller supplied. initView wires the button and an ad
 * listener; the ad is drawn only when the listener's onAdReady fires. The callback comes from
 * setAgreeListener.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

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
import com.hz.wzsdk.sdk.databinding.DialogJoinNotMeetBinding

class JoinNotMeetDialog : BaseAdDialogFragment<EmptyViewModel>() {

    override val layoutId = R.layout.dialog_join_not_meet

    private val binding by viewBind(DialogJoinNotMeetBinding::bind)

    override val model by viewModels<EmptyViewModel>()

    /**
     * Defaults to a no-op, so pressing OK before setAgreeListener is called still closes the
     * dialog.
     */
    private var agreeBlock: () -> Unit = {}

    override fun initView() {
        val btnOk = binding.btnOk
        val currentTimeMillis = System.currentTimeMillis()
        // 距上次点击不足 1 秒时不设置点击监听
        if (currentTimeMillis - ViewClickUtils.getLastClickTime(btnOk) >= 1000L) {
            btnOk.setOnClickListener {
                if (ViewClickUtils.checkFastClick(btnOk, 1000L)) return@setOnClickListener
                // Closing happens before the callback runs, so the callback sees the dialog
                // already closing. The state-loss variant avoids the exception a plain dismiss
                // throws after the host's state has been saved.
                dismissAllowingStateLoss()
                agreeBlock.invoke()
            }
        }

        setAdListener(object : AdCallbacks.AdListener2 {

            override fun onAdShow() {
            }

            override fun onAdLoadFailed(error: WZAdError?) {
            }

            override fun onAdShowFailed(error: WZAdError?) {
            }

            override fun onAdProgress(progress: Long) {
            }

            override fun onAdClosed() {
            }

            override fun onAdCountdown(remaining: Long) {
            }

            override fun onAdReady(data: WzAdInfo?) {
                // If the provider returns no controller, the safe call skips showNative and the
                // container stays empty.
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    data?.networkType?.name ?: "",
                    null
                )
            }

            override fun onAdClicked() {
            }

            override fun onAdLoaded() {
            }
        })
    }

    override fun cancelable(): Boolean = false

    override fun showCountDownTime(): Boolean = false

    /**
     * 设置点击确认后的回调
     */
    fun setAgreeListener(agreeBlock: () -> Unit) {
        // A later call replaces the earlier block; only the last one set runs on OK.
        this.agreeBlock = agreeBlock
    }

}
