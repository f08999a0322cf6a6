/*
 * Anti-fraud notice dialog that also hosts a native ad. initView fills three text views with a tip
 * sentence, each led by an icon, and makes clickView and tvKnown dismiss the dialog. It then
 * registers an ad listener with the base class, and only the ready callback acts: it renders the
 * ad into adContainer.
 */
package com.hz.wzsdk.sdk.api.ui.dialog.fraud

import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.hz.wzsdk.architecture.extension.lastClickTime
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogFraudTipBinding

class FraudTipDialog : BaseAdDialogFragment<EmptyViewModel>(){

    override val layoutId: Int = R.layout.dialog_fraud_tip
    /**
     * Resolved through viewBind with the generated bind function, which maps an existing view of
     * the dialog_fraud_tip layout.
     */
    private val binding: DialogFraudTipBinding by viewBind(DialogFraudTipBinding::bind)
    /**
     * No state of its own is needed here; EmptyViewModel only fills the base class's type
     * parameter.
     */
    override val model: EmptyViewModel by viewModels()

    override fun initView() {
        binding.apply {
            // Each text starts with a space, and the ImageSpan over range 0 to 1 draws the icon in
            // that space, so the icon sits before the sentence. Without the leading space the icon
            // would replace the first character.
            tips1.text = SpannableString(" 示例平台旗下所有产品都无充值入口，会员免费注册").apply {
                setSpan(
                    ImageSpan(
                        requireContext(),
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_fraud_tip1),
                        ImageSpan.ALIGN_BASELINE
                    ),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Same icon-prefix pattern as tips1, using its own icon.
            tips2.text = SpannableString(" 示例平台有少许广告展示，注意分辨广告内容真实性").apply {
                setSpan(
                    ImageSpan(
                        requireContext(),
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_fraud_tip2),
                        ImageSpan.ALIGN_BASELINE
                    ),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            tips3.text = SpannableString(" 希望大家不要被骗，如有疑问，可直接在APP内咨询在线客服").apply {
                setSpan(
                    ImageSpan(
                        requireContext(),
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_fraud_tip3),
                        ImageSpan.ALIGN_BASELINE
                    ),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // 防止重复点击：距上次点击不足1秒时不设置监听
            val clickViewTime = System.currentTimeMillis()
            if (clickViewTime - clickView.lastClickTime >= 1000L) {
                clickView.setOnClickListener {
                    clickView.lastClickTime = clickViewTime
                    dismiss()
                }
            }
            val tvKnownTime = System.currentTimeMillis()
            if (tvKnownTime - tvKnown.lastClickTime >= 1000L) {
                tvKnown.setOnClickListener {
                    tvKnown.lastClickTime = tvKnownTime
                    dismiss()
                }
            }
        }

        // setAdListener comes from BaseAdDialogFragment. Every callback except onAdReady does
        // nothing here.
        setAdListener(object : AdCallbacks.AdListener2 {
            override fun onAdClosed() {}

            override fun onAdLoadFailed(error: WZAdError?) {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdCountdown(time: Long) {}

            override fun onAdShow() {}

            override fun onAdProgress(time: Long) {}

            override fun onAdReady(adInfo: WzAdInfo?) {
                // If getAdController returns null, nothing is shown. Otherwise the native ad goes
                // into adContainer under the DialogCenter placement key. The network type name is
                // passed, or an empty name when adInfo or its networkType is null.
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

    /**
     * Reports false to the base class; the dialog closes through clickView and tvKnown instead.
     */
    override fun hasClose(): Boolean = false

    companion object {
        /** 在 [fragment] 上弹出防诈骗提示 */
        fun show(fragment: Fragment) = FraudTipDialog().show(fragment.childFragmentManager)
    }
}
