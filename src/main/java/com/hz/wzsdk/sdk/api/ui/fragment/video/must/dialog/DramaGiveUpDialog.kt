/*
 * Shows a non-cancelable dialog asking the user to confirm giving up a short drama, with the coins
 * already received, the coins still on offer and a native ad. Callers set the drama name, the coin
 * counts and the click callback before the view is created, because initView reads those fields
 * once to build its text. The OK button runs the callback and then dismisses the dialog. When the
 * ad listener reports a ready ad, the ad is rendered into the ad container.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import android.text.Html
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.createViewModelLazy
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogDramaGiveUpBinding

class DramaGiveUpDialog : BaseAdDialogFragment<EmptyViewModel>() {

    internal var dramaName: String? = null
    internal var getCoin: Int = 0
    internal var leftCoin: Int = 0
    private val bindingDelegate = ViewBindingDelegate(this, DialogDramaGiveUpBinding::bind).also { delegate ->
        // Drop the cached binding once the view lifecycle is destroyed
        delegate.observeViewLifecycle {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    delegate.setBinding(null)
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }
    private val binding get() = bindingDelegate.value

    override val layoutId: Int = R.layout.dialog_drama_give_up

    override fun cancelable(): Boolean {
        return false
    }


    override fun initView() {
        val btnOk = binding.btnOk
        val currentTimeMillis = System.currentTimeMillis()
        // Only attach the listener if the button was not clicked within the last second
        if (currentTimeMillis - ViewClickUtils.getLastClickTime(btnOk) >= 1000L) {
            btnOk.setOnClickListener {
                // A tap that checkFastClick flags as coming within 1000 ms of the last one is
                // ignored, so a double tap cannot run the callback twice.
                if (ViewClickUtils.checkFastClick(btnOk, 1000L)) return@setOnClickListener
                // The callback runs before the dismiss; if setClickListener was never called, the
                // default empty lambda makes the tap only close the dialog.
                clickBlock.invoke()
                dismissAllowingStateLoss()
            }
        }

        // Each HTML part is optional: with getCoin 0 and dramaName null the string stays empty and
        // tvDesc shows no text.
        val sb = StringBuilder()
        if (getCoin > 0) {
            sb.append("您已领取<b><font color=\"#FF304E\">${getCoin}金币</font></b>，")
        }
        if (dramaName != null){
            sb.append("确定放弃<b><font color=\"#333333\">《${dramaName}》</font></b>短剧吗？")
        }
        // When leftCoin is zero or negative, tvTips keeps the visibility and text given by the
        // layout.
        if (leftCoin > 0){
            binding.tvTips.visibility = View.VISIBLE
            binding.tvTips.text = "并领${leftCoin}金币"
        }



        binding.tvDesc.text = Html.fromHtml(sb.toString())

        setAdListener(object : AdCallbacks.AdListener2 {
            override fun onAdReady(info: WzAdInfo?) {
                // An empty network name is passed when info or its networkType is null.
                AdManager.getAdController()?.showNative(requireActivity() , binding.adContainer , AdPlaceEnum.DialogCenter.key , info?.networkType?.name ?: "" , null)
            }
        })
    }


    override val model: EmptyViewModel by createViewModelLazy(EmptyViewModel::class, { this.viewModelStore }, null)

    override fun showCountDownTime(): Boolean {
        return false
    }

    private var clickBlock: () -> Unit = {}
    fun setClickListener(clickBlock: () -> Unit) {
        this.clickBlock = clickBlock
    }

    fun setDramaName(dramaName: String?) {
        this.dramaName = dramaName
    }

    fun setGetCoin(getCoin: Int) {
        this.getCoin = getCoin
    }

    fun setLeftCoin(leftCoin: Int) {
        this.leftCoin = leftCoin
    }
}
