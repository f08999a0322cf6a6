/*
 * Builds a dialog that cannot be cancelled and that tells the user how many coins they have earned
 * in this drama, warns that later unlocks get harder, and offers continue and end buttons. Callers
 * set the coin counts and both callbacks before the view is created, because initView reads them
 * once to build the text and bind the clicks. When the base ad flow reports onAdReady, a native ad
 * is shown in adContainer at the DialogCenter place.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import com.hz.wzsdk.architecture.extension.ViewClickUtils
import android.text.Html
import android.view.View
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
import com.hz.wzsdk.sdk.databinding.DialogDramaAdviseEndBinding

class DramaAdviseEndDialog : BaseAdDialogFragment<EmptyViewModel>() {

    private val binding by viewBind(DialogDramaAdviseEndBinding::bind)
    override val layoutId = R.layout.dialog_drama_advise_end
    override val model by viewModels<EmptyViewModel>()
    // 已观看获得的金币
    internal var getCoin = 0

    // 剩余金币
    internal var leftCoin = 0

    /**
     * Read only in initView, so call this before the dialog is shown; a value of 0 or less drops
     * the earned-coins sentence.
     */
    fun setGetCoin(getCoin: Int) {
        this.getCoin = getCoin
    }

    /**
     * Read only in initView; a value of 0 or less leaves tvTips as the layout defines it.
     */
    fun setLeftCoin(leftCoin: Int) {
        this.leftCoin = leftCoin
    }

    override fun cancelable() = false
    override fun showCountDownTime(): Boolean {
        return false
    }

    /**
     * Defaults to a no-op, so tapping a button before a listener is set does nothing beyond the
     * button's own dismiss step.
     */
    private var continueBlock: (() -> Unit) = {
    }

    fun setContinueListener(continueBlock: (() -> Unit)) {
        this.continueBlock = continueBlock
    }

    private var endBlock: (() -> Unit) = {
    }

    fun setEndListener(endBlock: (() -> Unit)) {
        this.endBlock = endBlock
    }


    override fun initView() {
        // the click listener is only bound when the view's last click is at least one second old
        val tvContinue = binding.tvContinue
        val continueTime = System.currentTimeMillis()
        if (continueTime - tvContinue.lastClickTime >= 1000L) {
            tvContinue.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvContinue, 1000L)) return@setOnClickListener
                continueBlock.invoke()
                // Continue dismisses the dialog after its callback runs, allowing state loss so a
                // dismiss after the state is saved does not throw.
                dismissAllowingStateLoss()
            }
        }
        val tvEnd = binding.tvEnd
        val endTime = System.currentTimeMillis()
        if (endTime - tvEnd.lastClickTime >= 1000L) {
            tvEnd.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvEnd, 1000L)) return@setOnClickListener
                // Unlike continue, end does not dismiss the dialog; the end listener has to close
                // it if needed.
                endBlock.invoke()
            }
        }
        val str = StringBuilder()

        // With getCoin = 30, the text starts with the earned-coins clause showing "30金币" in bold
        // #FF304E; with 0 the clause is left out and only the warning sentence remains.
        if (getCoin > 0) {
            str.append("您在本短剧已累计获得<b><font color=\"#FF304E\">${getCoin}金币</font></b>，")
        }
        str.append("后续解锁<font color=\"#FF304E\">难度增加</font>，建议您参与其他短剧。")
        if (leftCoin > 0) {
            binding.tvTips.visibility = View.VISIBLE
            binding.tvTips.text = "并领${leftCoin}金币"
        }
        // Html.fromHtml turns the b and font color tags into styled spans for the TextView.
        binding.tvDesc.text = Html.fromHtml(str.toString())
        setAdListener(object : AdCallbacks.AdListener2 {
            override fun onAdShow() {}

            override fun onAdLoadFailed(error: WZAdError?) {}

            override fun onAdShowFailed(error: WZAdError?) {}

            override fun onAdProgress(millis: Long) {}

            override fun onAdClosed() {}

            override fun onAdCountdown(millis: Long) {}

            override fun onAdReady(info: WzAdInfo?) {
                // If getAdController returns null, nothing is shown; a null info passes an empty
                // network type name.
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


}
