/*
 * Shows a full-screen privacy-consent dialog that back presses and outside taps cannot dismiss.
 * The user must press agree or disagree. Agree saves true under AGREE_PRIVACY_TAG, reports Agreed
 * and dismisses; disagree reports Disagreed and dismisses without saving anything. The notice text
 * has two clickable agreement titles, each opening its web page. The result goes to the single
 * callback registered through setOnPrivacyCallBack, which should be set before the user can tap.
 */
package com.hz.wzsdk.sdk.api.module.splash.privacy

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.app.AppUtils
import com.hz.lib.xutil.resources.ResUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.base.BaseSimpleDialogFragment
import com.hz.wzsdk.implarchitecture.router.RouterPages
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.R
import web.ConfigProvider
import web.WebPageLauncher
import com.hz.wzsdk.sdk.databinding.DialogFragmentPrivacyBinding

class PrivacyDialog : BaseSimpleDialogFragment() {

    companion object {
        /**
         * Preference key that receives true on agreement; this class writes it only on the agree
         * path and never resets it.
         */
        const val AGREE_PRIVACY_TAG = "new_agree_privacy_tag"
    }

    override val layoutId: Int = R.layout.dialog_fragment_privacy

    private val bindingDelegate = ViewBindingDelegate(this, DialogFragmentPrivacyBinding::bind)
    private val binding by bindingDelegate

    init {
        bindingDelegate.observeViewLifecycle {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    bindingDelegate.setBinding(null)
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * Defaults to a no-op, so a tap before setOnPrivacyCallBack still stores consent and
     * dismisses, but nobody is told the result.
     */
    private var callBack: (PrivacyResult) -> Unit = {}

    private fun initView() {
        // The heading is built from the host app's name at view creation time.
        binding.ctvTitle.text = "欢迎使用${AppUtils.getAppName()}"
        setTextClick()
        val btnAgree = binding.btnAgree
        val currentTimeMillis = System.currentTimeMillis()
        // The listener is only set if the view was not clicked within the last second
        if (currentTimeMillis - ViewClickUtils.getLastClickTime(btnAgree) >= 1000L) {
            btnAgree.setOnClickListener {
                // Ignores the tap when ViewClickUtils.checkFastClick reports a click on this
                // button within 1000 ms, so a double tap cannot report the result twice.
                if (ViewClickUtils.checkFastClick(btnAgree, 1000L)) return@setOnClickListener
                // Consent is written before the callback runs and before the dialog is dismissed.
                SPUtils.put(AGREE_PRIVACY_TAG to true)
                callBack.invoke(PrivacyResult.Agreed)
                dismissAllowingStateLoss()
            }
        }
        val btnNotAgree = binding.btnNotAgree
        val notAgreeTime = System.currentTimeMillis()
        // Same one-second guard as the agree button, using its own timestamp.
        if (notAgreeTime - ViewClickUtils.getLastClickTime(btnNotAgree) >= 1000L) {
            btnNotAgree.setOnClickListener {
                if (ViewClickUtils.checkFastClick(btnNotAgree, 1000L)) return@setOnClickListener
                callBack.invoke(PrivacyResult.Disagreed)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * With cancelable and canceledOnTouchOutside both false, the buttons are the only way out, so
     * a result is always reported on close.
     */
    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    /**
     * Width and height both match the parent, so the dialog covers the whole window.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Makes the two agreement titles in the notice clickable, each opening its page through
     * WebPageLauncher.
     */
    private fun setTextClick() {
        val clickableSpan =
            SpannableString("1、您可以查看完整版《用户协议》和《隐私协议》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。")
        // Span bounds come from indexOf on the same literal: "《用户协议》" begins at index 10, so the
        // span covers 10 to 16. The fixed +6 is the title's length including both brackets. If the
        // text is edited so the title is missing, indexOf returns -1 and the bounds become
        // invalid.
        clickableSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebPageLauncher.openWebPage(
                        requireContext(),
                        ConfigProvider.getUrl(RouterPages.UserAgreementRoute),
                        "用户服务协议"
                    )
                }

                // Replaces the default link styling with the app's accent color plus an underline,
                // so the titles look tappable.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResUtils.getColor(R.color.Color_FF5F2E)
                    ds.isUnderlineText = true
                }
            }, clickableSpan.indexOf("《用户协议》"),
            clickableSpan.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same technique for "《隐私协议》", which comes later in the same sentence, so its bounds come
        // from its own indexOf.
        clickableSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebPageLauncher.openWebPage(
                        requireContext(),
                        ConfigProvider.getUrl(RouterPages.PrivacyPolicyRoute),
                        "隐私保护协议"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResUtils.getColor(R.color.Color_FF5F2E)
                    ds.isUnderlineText = true
                }
            }, clickableSpan.indexOf("《隐私协议》"),
            clickableSpan.indexOf("《隐私协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvProtocol.text = clickableSpan
        // Without LinkMovementMethod the TextView does not forward touches to ClickableSpan, and
        // the titles would not open anything.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * 设置回调
     */
    fun setOnPrivacyCallBack(block: ((PrivacyResult) -> Unit)) {
        // Replaces any earlier callback; only the most recently set block receives the result.
        callBack = block
    }
}
