/*
 * Presents a dialog that the user cannot dismiss by back press or outside touch, and fills its ad
 * container with a native ad. initView does nothing but attach an ad listener, so all behaviour
 * beyond the layout comes from the base class and that listener. A ready ad is passed to the ad
 * controller with the DialogCenter placement and the ad's network type name. All other ad events
 * are deliberately empty.
 */
package com.hz.wzsdk.userlogin.dialog

import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.userlogin.R
import com.hz.wzsdk.userlogin.databinding.DialogAccountVerifyBinding
import com.hz.wzsdk.implarchitecture.api.AdCallbacks.AdListener2

class AccountVerifyDialog : BaseAdDialogFragment<EmptyViewModel>() {

    private val binding by viewBind(DialogAccountVerifyBinding::bind)

    override val layoutId: Int
        get() = R.layout.dialog_account_verify

    override val model: EmptyViewModel by viewModels()

    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false


    override fun initView() {

        // Every callback except onAdReady is a no-op, so no error or close event changes this
        // dialog.
        setAdListener(object : AdListener2 {
            override fun onAdShow() {}

            override fun onAdLoadFailed(error: WZAdError?) {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdCountdown(value: Long) {}

            override fun onAdClosed() {}

            override fun onAdProgress(value: Long) {}

            override fun onAdReady(adInfo: WzAdInfo?) {
                // The network name falls back to an empty string when either adInfo or its
                // networkType is null, and a missing controller skips the call.
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    adInfo?.networkType?.name.orEmpty(),
                    null
                )
            }

            override fun onAdClicked() {}

            override fun onAdLoaded() {}
        })
    }
}
