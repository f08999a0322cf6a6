/*
 * Shows a non-cancelable dialog with rule text and a native ad placed in its container once an ad
 * reports ready. initView reads the rule field once, so setRule must be called before the view is
 * built for the text to appear. Of the ad callbacks, only onAdReady acts.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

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
import com.hz.wzsdk.sdk.databinding.DialogMustDramaRuleBinding

/**
 * <p>
 * 必看短剧规则弹窗
 */
class MustDramaRuleDialog : BaseAdDialogFragment<EmptyViewModel>(){

    private val binding by viewBind(DialogMustDramaRuleBinding::bind)
    override val model by viewModels<EmptyViewModel>()

    override val layoutId = R.layout.dialog_must_drama_rule

    /**
     * Stays null until setRule is called; a null or empty value leaves tvDesc with whatever text
     * the layout already holds.
     */
    private var rule: String? = null

    fun setRule(rule: String?) {
        this.rule = rule
    }

    override fun initView() {
        if (!rule.isNullOrEmpty()) {
            binding.tvDesc.text = rule
        }
        setAdListener(object :AdCallbacks.AdListener2{
            override fun onAdLoaded() {
            }

            override fun onAdLoadFailed(error: WZAdError?) {
            }

            override fun onAdShow() {
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdCountdown(millisUntilFinished: Long) {
            }

            override fun onAdProgress(progress: Long) {
            }

            override fun onAdShowFailed(error: WZAdError?) {
            }

            // The ad is shown only if AdManager returns a controller. When adInfo or its
            // networkType is null, an empty name is passed as the network type.
            override fun onAdReady(adInfo: WzAdInfo?) {
                val adController = AdManager.getAdController()
                adController?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    adInfo?.networkType?.name.orEmpty(),
                    null
                )
            }
        })
    }

    /**
     * Both overrides return false to tell the base dialog not to show a countdown time and not to
     * be cancelable.
     */
    override fun showCountDownTime(): Boolean {
        return false
    }

    override fun cancelable(): Boolean {
        return false
    }

}
