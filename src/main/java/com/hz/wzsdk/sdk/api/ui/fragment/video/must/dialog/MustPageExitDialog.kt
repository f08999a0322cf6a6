/*
 * Shows a non-cancellable dialog telling the viewer how many episodes of the drama remain, with an
 * exit button and an enter image that each dismiss the dialog and then run a callback supplied by
 * the caller. The caller must set the count and both callbacks before the view is built, because
 * initView reads them only once. The base class's countdown listener controls whether exit is
 * enabled. When the base class reports a loaded ad, a native ad is placed in the ad container.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import android.view.View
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
import com.hz.wzsdk.sdk.databinding.DialogMustPageExitBinding

class MustPageExitDialog: BaseAdDialogFragment<EmptyViewModel>() {

    /**
     * The delegate's binding is set to null when the view lifecycle is destroyed, so the fragment
     * holds no destroyed views. The observer then removes itself, so each view gets its own
     * single-use observer.
     */
    private val binding by ViewBindingDelegate(this, DialogMustPageExitBinding::bind).also { delegate ->
        // 视图生命周期就绪后注册观察者，视图销毁时释放绑定
        delegate.observeViewLifecycle {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    delegate.binding = null
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**布局id*/
    override val layoutId: Int = R.layout.dialog_must_page_exit

    /**剩余集数*/
    private var leftCount:Int = 0

    /**关联数据模型*/
    override val model: EmptyViewModel by createViewModelLazy(EmptyViewModel::class, { viewModelStore }, null)

    /**是否需要倒计时*/
    override fun showCountDownTime(): Boolean {
        return false
    }

    /**是否可以取消*/
    override fun cancelable(): Boolean {
        return false
    }

    /**是否可以点击空白区域取消*/
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    /**退出回调*/
    private var exitBlock:()->Unit = {}
    /**
     * Replaces the default no-op. It runs only after the dialog has dismissed itself from the exit
     * click.
     */
    fun setExitCallback(block:()->Unit){
        this.exitBlock = block
    }

    /**进入回调*/
    private var enterBlock:()->Unit = {}
    fun setEnterBlock(block:()->Unit){
        this.enterBlock = block
    }

    /**
     * The count is read only in initView, so calling this after the view exists does not change
     * the text.
     */
    fun setLeftCount(leftCount:Int){
        this.leftCount = leftCount
    }

    override fun initView() {
        // A countdown of 0 enables exit with the plain label at full opacity. Any other value
        // disables it, shows the value in parentheses and dims it to 45%; for example, 3 gives
        // "残忍退出(3)".
        setCountdownListener {
            if(it==0L){
                binding.tvExit.isEnabled = true
                binding.tvExit.text = "残忍退出"
                binding.tvExit.alpha = 1f
            }else{
                binding.tvExit.isEnabled = false
                binding.tvExit.text = "残忍退出(${it})"
                binding.tvExit.alpha = 0.45f
            }
        }

        binding.tvDesc.text = "您还有${leftCount}集就看完本短剧"
        // A count of zero or less removes the line with GONE, so it also takes no layout space.
        if(leftCount<=0){
            binding.tvDesc.visibility = View.GONE
        }

        // 距上次点击不足1秒时不设置点击监听
        val tvExit = binding.tvExit
        val exitTime = System.currentTimeMillis()
        // This check runs once, when the view is built. The listener is attached only if at least
        // 1000 ms have passed since the time stored for this view; each click is then checked
        // and stored by checkFastClick, so a second click within 1000 ms is dropped.
        if (exitTime - ViewClickUtils.getLastClickTime(tvExit) >= 1000L) {
            tvExit.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvExit, 1000L)) return@setOnClickListener
                // The dialog is dismissed before the callback runs. The state-loss variant lets
                // dismissal proceed even after the host has saved its state.
                dismissAllowingStateLoss()
                exitBlock.invoke()
            }
        }

        val ivEnter = binding.ivEnter
        val enterTime = System.currentTimeMillis()
        if (enterTime - ViewClickUtils.getLastClickTime(ivEnter) >= 1000L) {
            ivEnter.setOnClickListener {
                if (ViewClickUtils.checkFastClick(ivEnter, 1000L)) return@setOnClickListener
                dismissAllowingStateLoss()
                enterBlock.invoke()
            }
        }

        // Only onAdLoadSuccess acts. It shows a native ad in adContainer under the DialogCenter
        // key and passes the ad's network type name, or "" if the ad or its type is null. Nothing
        // is shown when adController is null.
        setAdListener( object : AdCallbacks.AdListener2 {
            override fun onAdLoaded() {

            }

            override fun onAdReady(ad: WzAdInfo?) {
                AdManager.getAdController()?.showNative(requireActivity(), binding.adContainer, AdPlaceEnum.DialogCenter.key, ad?.networkType?.name ?: "", null)
            }

            override fun onAdLoadFailed(error: WZAdError?) {

            }

            override fun onAdShow() {

            }

            override fun onAdShowFailed(error: WZAdError?) {

            }

            override fun onAdProgress(time:Long) {

            }

            override fun onAdClicked() {

            }


            override fun onAdClosed() {

            }

            override fun onAdCountdown(second: Long) {

            }

        })


    }

}
