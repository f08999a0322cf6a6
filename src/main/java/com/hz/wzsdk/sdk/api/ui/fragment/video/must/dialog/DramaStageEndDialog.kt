/*
 * Shows a non-cancelable dialog at the end of a drama stage, with an optional coin label,
 * "continue" and "end" buttons, and a native ad. The extension functions build the dialog, store
 * the coin count and both callbacks in its fields, then show it, so initView can read those values
 * when it builds the view. Continue runs its callback and then dismisses the dialog itself. End
 * hands the dialog to its callback and leaves it open. The ad is placed into adContainer only once
 * the ad listener reports onAdReady.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.createViewModelLazy
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogDramaStageEndBinding

/**
 * 剧集阶段结束弹窗
 */
class DramaStageEndDialog : BaseAdDialogFragment<EmptyViewModel>() {

    /**
     * Read only in initView, so it must be set before the view is created; zero or a negative
     * value hides the coin label.
     */
    private var getCoin = 0
    private var continueBlock: () -> Unit = {}
    private var endBlock: (DialogFragment) -> Unit = {

    }

    /**
     * The binding is cleared when the view lifecycle reaches onDestroy, so it must not be read
     * after the view is destroyed.
     */
    private val binding: DialogDramaStageEndBinding by ViewBindingDelegate(this, DialogDramaStageEndBinding::bind).also { value ->
        value.observeViewLifecycle {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    value.binding = null
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    override val layoutId: Int = R.layout.dialog_drama_stage_end

    override val model: EmptyViewModel by createViewModelLazy(EmptyViewModel::class, { viewModelStore }, null)

    override fun initView() {
        val tvContinue = binding.tvContinue
        val continueTime = System.currentTimeMillis()
        // 距上次点击超过1秒才设置点击事件
        if (continueTime - ViewClickUtils.getLastClickTime(tvContinue) >= 1000L) {
            tvContinue.setOnClickListener {
                // Clicks that ViewClickUtils flags as fast within a 1000 ms window are ignored.
                if (ViewClickUtils.checkFastClick(tvContinue, 1000L)) return@setOnClickListener
                // The callback runs before the dismiss, so it executes while the dialog is still
                // attached.
                continueBlock()
                dismissAllowingStateLoss()
            }
        }

        val tvEnd = binding.tvEnd
        val endTime = System.currentTimeMillis()
        if (endTime - ViewClickUtils.getLastClickTime(tvEnd) >= 1000L) {
            tvEnd.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvEnd, 1000L)) return@setOnClickListener
                // Nothing here dismisses the dialog; the callback receives it and decides whether
                // to close it.
                endBlock(this@DramaStageEndDialog)
            }
        }

        // For example, a coin count of 50 shows the label with "50", while 0 hides it.
        binding.tvGetCoin.isVisible = getCoin > 0
        binding.tvGetCoin.setContentText(getCoin.toString())

        setAdListener(object : AdCallbacks.AdListener2 {
            override fun onAdClosed() {}

            override fun onAdLoadFailed(error: WZAdError?) {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdCountdown(totalMillis: Long) {}

            fun onAdSkipped() {}

            override fun onAdProgress(millisUntilFinished: Long) {}

            override fun onAdReady(info: WzAdInfo?) {
                // Renders the native ad for the DialogCenter place into adContainer, passing the
                // network type name or an empty string when either info or networkType is null.
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    info?.networkType?.name ?: "",
                    null
                )
            }

            override fun onAdClicked() {}

            override fun onAdLoaded() {}
        })
    }

    /**
     * Returns false so that the base class treats the dialog as not cancelable.
     */
    override fun cancelable(): Boolean {
        return false
    }

    fun setContinueListener(continueBlock: () -> Unit) {
        this.continueBlock = continueBlock
    }

    fun setEndListener(endBlock: (DialogFragment) -> Unit) {
        this.endBlock = endBlock
    }

    fun setGetCoin(getCoin: Int) {
        this.getCoin = getCoin
    }

    override fun showCountDownTime(): Boolean {
        return false
    }
}

fun AppCompatActivity.showDramaStageEndDialog(
    coin: Int,
    continueBlock: () -> Unit = {},
    endBlock: (DialogFragment) -> Unit = {}
): DramaStageEndDialog {
    // All setters run before show, so the values are stored before initView reads them.
    return DramaStageEndDialog().apply {
        setGetCoin(coin)
        setContinueListener(continueBlock)
        setEndListener(endBlock)

        show(supportFragmentManager)
    }
}

fun Fragment.showDramaStageEndDialog(
    coin: Int,
    continueBlock: () -> Unit = {},
    endBlock: (DialogFragment) -> Unit = {}
): DramaStageEndDialog {
    return DramaStageEndDialog().apply {
        setGetCoin(coin)
        setContinueListener(continueBlock)
        setEndListener(endBlock)

        // Uses the host fragment's childFragmentManager, which ties the dialog to that fragment
        // rather than to its activity.
        show(this@showDramaStageEndDialog.childFragmentManager)
    }
}
