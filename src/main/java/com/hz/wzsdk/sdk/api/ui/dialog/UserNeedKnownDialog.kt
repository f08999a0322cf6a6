/*
 * Shows a notice dialog that cannot be cancelled, with up to four tip texts taken from dynamic
 * config and a container for a native ad. Two clickable views each run a caller-supplied callback
 * and then dismiss the dialog. The view binding is cleared when the view lifecycle is destroyed.
 * The native ad is only shown after the base class reports a successful ad through the listener
 * set in initView.
 */
package com.hz.wzsdk.sdk.api.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogUserNeedKnownBinding

class UserNeedKnownDialog : BaseAdDialogFragment<EmptyViewModel>() {

    override val layoutId: Int = R.layout.dialog_user_need_known

    private val bindingDelegate = ViewBindingDelegate(this, DialogUserNeedKnownBinding::bind).also { delegate ->
        // 设置生命周期回调，在Fragment视图销毁时释放绑定
        delegate.observeViewLifecycle { viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Clearing the binding here stops the delegate from holding views after the fragment
            // view is gone; the observer then removes itself so it fires only once.
            override fun onDestroy(owner: LifecycleOwner) {
                delegate.setBinding(null)
                viewLifecycleOwner.lifecycle.removeObserver(this)
            }
        }) }
    }

    private val binding by bindingDelegate

    override val model: EmptyViewModel by viewModels()

    /**
     * The default does nothing, so a click before setClickListener is called just dismisses the
     * dialog.
     */
    private var clickListener: (() -> Unit) = {}

    /**
     * Together with canceledOnTouchOutside returning false, this asks the base dialog not to close
     * on back press or outside touches.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun hasClose(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView() {

        // 距上次点击不足1秒时不设置点击事件
        val clickView = binding.clickView
        val clickViewTime = System.currentTimeMillis()
        // This check runs once, when initView runs. If this view's last click was recorded at
        // 1000 ms and initView runs at 1500 ms, 500 < 1000, so no listener is set. Each click then
        // records its own time, so a second tap within a second is dropped.
        if (clickViewTime - ViewClickUtils.getLastClickTime(clickView) >= 1000L) {
            clickView.setOnClickListener {
                if (ViewClickUtils.checkFastClick(clickView, 1000L)) return@setOnClickListener
                clickListener.invoke()
                dismissAllowingStateLoss()
            }
        }

        val tvKnown = binding.tvKnown
        val tvKnownTime = System.currentTimeMillis()
        if (tvKnownTime - ViewClickUtils.getLastClickTime(tvKnown) >= 1000L) {
            tvKnown.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvKnown, 1000L)) return@setOnClickListener
                clickListener.invoke()
                dismissAllowingStateLoss()
            }
        }

        val app = DynamicConfig.getConfigBean()
        // If the config or any step of the chain is null, or a tip is null or empty, the layout's
        // own text stays.
        app?.appIn?.userNoticeConfig?.let {
            if (!it.tips1.isNullOrEmpty()) {
                binding.tips1.setText(it.tips1)
            }
            if (!it.tips2.isNullOrEmpty()) {
                binding.tips2.setText(it.tips2)
            }
            if (!it.tips3.isNullOrEmpty()) {
                binding.tips3.setText(it.tips3)
            }
            if (!it.tips4.isNullOrEmpty()) {
                binding.tips4.setText(it.tips4)
            }
        }

        setAdListener(object : AdCallbacks.AdListener2 {
            
            override fun onAdLoaded() {}
            
            override fun onAdLoadFailed(error: WZAdError?) {}
            
            override fun onAdShowFailed(error: WZAdError?) {}
            
            override fun onAdClicked() {}
            
            override fun onAdCountdown(tick: Long) {}
            
            override fun onAdClosed() {}
            
            override fun onAdProgress(progress: Long) {}
        
            override fun onAdShow() {}
            
            // The network type name is passed as an empty string when the ad info or its type is
            // missing. If there is no ad controller, nothing is shown.
            override fun onAdReady(wzAdInfo: WzAdInfo?) {
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    wzAdInfo?.networkType?.name ?: "",
                    null
                )
            }
        })

    }

    /**
     * A later call replaces the earlier callback.
     */
    fun setClickListener(closeListener: () -> Unit) {
        clickListener = closeListener
    }
}

/*
 * Extension functions that show UserNeedKnownDialog from an activity or a fragment and pass it the
 * caller's close callback. After calling show, they record the showing twice: a per-day flag
 * through TodaySpUtils and the current timestamp through SPUtils.
 */

/**
 * 展示用户须知弹窗
 * @param closeListener 关闭监听
 */
fun AppCompatActivity.showUserNeedKnown(closeListener: () -> Unit = {}) {
    UserNeedKnownDialog().run {
        setClickListener(closeListener)
        show(supportFragmentManager)
    }
    //记录用户须知弹窗展示
    TodaySpUtils.putBoolean("has_show_user_known", true)
    SPUtils.put(
        "show_user_known_time" to System.currentTimeMillis()
    )
}

fun Fragment.showUserNeedKnown(closeListener: () -> Unit = {}) {
    UserNeedKnownDialog().run {
        setClickListener(closeListener)
        // Inside run, plain this is the dialog, so the qualified this is needed to reach the
        // receiving Fragment's childFragmentManager.
        show(this@showUserNeedKnown.childFragmentManager)
    }
    //记录用户须知弹窗展示
    TodaySpUtils.putBoolean("has_show_user_known", true)
    SPUtils.put(
        "show_user_known_time" to System.currentTimeMillis()
    )
}
