/*
 * Lets the user replace the bound mobile number through a non-cancellable dialog. initView shows
 * the masked current number, focuses the phone field and wires two click handlers. The retry
 * button asks the view model for an SMS code, and the confirm button submits phone and code.
 * initData observes both view model results. A successful SMS send starts a countdown that keeps
 * retry disabled, and a successful change runs the caller's callback and dismisses. A native ad is
 * placed in the ad container once ready.
 */
package com.hz.wzsdk.userlogin.mobile.change

import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.lastClickTime
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.showKeyboard
import com.hz.wzsdk.architecture.extension.showToast
import com.hz.wzsdk.architecture.extension.startCountdown
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.config.ConfigManager
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.userlogin.R
import com.hz.wzsdk.userlogin.databinding.DialogMobileChangeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.hz.wzsdk.implarchitecture.api.AdCallbacks.AdListener2
import util.TextUtil

/**
 * 换绑手机号
 */
class MobileChangeDialog : BaseAdDialogFragment<MobileChangeViewModel>() {

    private val binding by viewBind(DialogMobileChangeBinding::bind)

    /**
     * Defaults to a no-op, so a successful change without setChangeCallBack only dismisses the
     * dialog.
     */
    private var changeCallback: () -> Unit = {}

    override val layoutId: Int
        get() = R.layout.dialog_mobile_change

    override val model: MobileChangeViewModel by viewModels()

    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    private fun checkVerify() {
        // The code must be at least six characters, and only this is checked before submitting,
        // since the phone length is validated on the SMS button.
        if (verifyCode.length < 6) {
            showToast("请输入验证码")
            return
        }
        model.changeMobile(phone, verifyCode)
    }

    /**
     * Both getters read the current field text on every access, so they reflect edits made after
     * initView.
     */
    private val phone get() = binding.editPhone.text.toString()

    private val verifyCode get() = binding.tvVerifyCode.editableText.toString()

    fun initData() {
        // Must run after the view exists, because the countdown uses viewLifecycleOwner and the
        // handlers touch binding.
        observe(model.smsCode) {
            if (it.errCode == MobileChangeViewModel.SUCCESS) {
                viewLifecycleOwner.lifecycleScope.startCountdown(180) { remaining ->
                    binding.tvVerifyCodeRetry.isEnabled = remaining <= 0
                }
            } else {
                showToast(it.msg.orEmpty())
            }
        }

        observe(model.changeData) {
            if (it.errCode == MobileChangeViewModel.SUCCESS) {
                // The callback runs before dismissal, and dismissAllowingStateLoss avoids an
                // exception if state was already saved.
                changeCallback.invoke()
                dismissAllowingStateLoss()
            } else {
                showToast(it.msg.orEmpty())
            }
        }
    }

    override fun initView() {
        binding.tvDesc.text = "当前绑定：${TextUtil.maskPhone(ConfigManager.getBoundPhone())}"
        binding.editPhone.requestFocus()
        lifecycleScope.launch(Dispatchers.Main) {
            // The keyboard opens one second after focus is requested, and the coroutine is tied to
            // the fragment lifecycleScope.
            delay(1000)
            showKeyboard(binding.editPhone)
        }

        // a listener is only attached when the view was not clicked within the last second
        val tvVerifyCodeRetry = binding.tvVerifyCodeRetry
        val retryTime = System.currentTimeMillis()
        if (retryTime - tvVerifyCodeRetry.lastClickTime >= 1000L) {
            tvVerifyCodeRetry.setOnClickListener {
                // Taps repeated within 1000 ms of the last accepted one are dropped.
                if (ViewClickUtils.checkFastClick(tvVerifyCodeRetry, 1000L)) return@setOnClickListener
                // Only an exact length of 11 characters is accepted; content is not checked here.
                if (phone.length != 11) {
                    showToast("请输入手机号码")
                    return@setOnClickListener
                }

                model.sendSmsCode(phone)
            }
        }

        val tvConfirm = binding.tvConfirm
        val confirmTime = System.currentTimeMillis()
        if (confirmTime - tvConfirm.lastClickTime >= 1000L) {
            tvConfirm.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvConfirm, 1000L)) return@setOnClickListener
                checkVerify()
            }
        }

        // Observers are registered only after the click handlers are set.
        initData()

        setAdListener(object : AdListener2 {
            override fun onAdShow() {}

            override fun onAdLoadFailed(error: WZAdError?) {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdCountdown(value: Long) {}

            override fun onAdClosed() {}

            override fun onAdProgress(value: Long) {}

            override fun onAdReady(adInfo: WzAdInfo?) {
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

    /**
     * Replaces any previous callback; it must be set before a change succeeds to be invoked.
     */
    fun setChangeCallBack(block: () -> Unit) {
        changeCallback = block
    }
}
