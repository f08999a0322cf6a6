/*
 * Shows a dialog with an optional description and a native ad. `initView` makes the OK button
 * dismiss the dialog and copies `desc` into `tvDesc` when it is set. It then registers an ad
 * listener. When an ad loads, the listener asks the shared `AdManager` to render a native
 * ad into `adContainer` for the `DialogCenter` place. Every other ad callback is left empty.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.lastClickTime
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
import com.hz.wzsdk.sdk.databinding.DialogJoinAlreadyBinding

class JoinAlreadyDialog : BaseAdDialogFragment<EmptyViewModel>() {

    private val binding: DialogJoinAlreadyBinding by viewBind(DialogJoinAlreadyBinding::bind)

    override val layoutId = R.layout.dialog_join_already

    override val model by viewModels<EmptyViewModel>()

    override fun cancelable() = false

    /**
     * Must be assigned before `initView` runs. If it stays null, `tvDesc` keeps the text from the
     * layout.
     */
    var desc: String? = null

    override fun showCountDownTime() = false

    override fun initView() {
        val btnOk = binding.btnOk
        val currentTimeMillis = System.currentTimeMillis()
        // Only attach the listener when the button was not clicked within the last second
        if (currentTimeMillis - btnOk.lastClickTime >= 1000L) {
            btnOk.setOnClickListener {
                if (ViewClickUtils.checkFastClick(btnOk, 1000L)) return@setOnClickListener
                // Allowing state loss lets the dismiss go through even if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        }

        desc?.let {
            binding.tvDesc.text = it
        }
        setAdListener(object : AdCallbacks.AdListener2 {

            override fun onAdLoaded() {
            }

            override fun onAdCountdown(countDown: Long) {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdReady(adInfo: WzAdInfo?) {
                // If no controller instance exists, nothing is rendered. A null `adInfo` or
                // `networkType` is passed as an empty network name.
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    adInfo?.networkType?.name ?: "",
                    null
                )
            }

            override fun onAdLoadFailed(error: WZAdError?) {
            }

            override fun onAdClicked() {
            }

            override fun onAdProgress(time: Long) {
            }

            override fun onAdShow() {
            }

            override fun onAdClosed() {
            }
        })
    }
}
