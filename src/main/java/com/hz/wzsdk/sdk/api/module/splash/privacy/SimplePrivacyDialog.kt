/*
 * Full-screen dialog that cannot be cancelled and offers a reduced-function mode as an alternative
 * to accepting the privacy policy in full. The view binding comes from a delegate and is cleared
 * when the view lifecycle is destroyed, so it is only usable between onViewCreated and view
 * destruction. onViewCreated sets up the policy link text and three click targets. Two of these
 * targets report a PrivacyResult through the callback stored by setOnPrivacyCallBack and then
 * close the dialog; the third opens the policy page.
 */
package com.hz.wzsdk.sdk.api.module.splash.privacy

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.resources.ResUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.base.BaseSimpleDialogFragment
import com.hz.wzsdk.implarchitecture.router.RouterPages
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogFragmentSimplePrivacyBinding
import web.ConfigProvider
import web.WebPageLauncher

class SimplePrivacyDialog : BaseSimpleDialogFragment() {

    companion object {
        const val AGREE_PRIVACY_TAG = "simple_agree_privacy_tag"
    }

    /**
     * The default no-op means taps before setOnPrivacyCallBack is called do not crash, but their
     * result is lost.
     */
    private var callBack: (PrivacyResult) -> Unit = {}

    private val bindingDelegate = ViewBindingDelegate(this) { DialogFragmentSimplePrivacyBinding.bind(it) }

    private val binding: DialogFragmentSimplePrivacyBinding get() = bindingDelegate.value

    init {
        // The observer removes itself after clearing the binding, so it is not kept across later
        // view lifecycles.
        bindingDelegate.observeViewLifecycle {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    bindingDelegate.setBinding(null)
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val layoutId: Int = R.layout.dialog_fragment_simple_privacy

    /**
     * Together with cancelable() returning false, this means outside taps and back presses cannot
     * close the dialog, so the user has to press one of the buttons.
     */
    override fun canceledOnTouchOutside(): Boolean = false

    override fun cancelable(): Boolean = false

    private fun initView() {
        setTextClick()
        // 仅当距上次记录的点击时间满 1 秒时才设置点击监听
        val btnAgree = binding.btnAgree
        val agreeClickTime = System.currentTimeMillis()
        if (agreeClickTime - ViewClickUtils.getLastClickTime(btnAgree) >= 1000L) {
            btnAgree.setOnClickListener {
                // Taps that checkFastClick flags within the 1000 ms window are ignored, which
                // keeps a double tap from running the callback and dismiss twice.
                if (ViewClickUtils.checkFastClick(btnAgree, 1000L)) return@setOnClickListener
                // This stores the full-policy flag, so on a later launch checkPrivacyAndShow
                // returns Agreed without showing any dialog.
                SPUtils.put(PrivacyDialog.AGREE_PRIVACY_TAG to true)
                callBack(PrivacyResult.Agreed)
                dismissAllowingStateLoss()
            }
        }
        val btnNotAgree = binding.btnNotAgree
        val notAgreeClickTime = System.currentTimeMillis()
        if (notAgreeClickTime - ViewClickUtils.getLastClickTime(btnNotAgree) >= 1000L) {
            btnNotAgree.setOnClickListener {
                if (ViewClickUtils.checkFastClick(btnNotAgree, 1000L)) return@setOnClickListener
                // Nothing is stored on this path; the caller only receives SimpleMode.
                callBack(PrivacyResult.SimpleMode)
                dismissAllowingStateLoss()
            }
        }
        val llSimpleEnter = binding.llSimpleEnter
        val simpleEnterClickTime = System.currentTimeMillis()
        if (simpleEnterClickTime - ViewClickUtils.getLastClickTime(llSimpleEnter) >= 1000L) {
            llSimpleEnter.setOnClickListener {
                if (ViewClickUtils.checkFastClick(llSimpleEnter, 1000L)) return@setOnClickListener
                // The policy page opens while the dialog stays on screen, so the user still has to
                // choose afterwards.
                WebPageLauncher.openWebPage(requireContext(), ConfigProvider.getUrl(RouterPages.PrivacyPolicyRoute), "示例影视隐私政策")
            }
        }
    }

    private fun setTextClick() {
        val privacyProtocol = "我们尊重您的选择，如果您仅希望使用示例影视APP提供的基本功能，可以在隐私政策中了解基本功能模式后进行以下选择。"
        val privacyTitle = "隐私政策"
        val privacyTextStr = SpannableString(privacyProtocol)
        privacyTextStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebPageLauncher.openWebPage(requireContext(), ConfigProvider.getUrl(RouterPages.PrivacyPolicyRoute), "示例影视隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ResUtils.getColor(R.color.Color_309CFF)
                ds.isUnderlineText = true
            }
        }, privacyProtocol.indexOf(privacyTitle), privacyProtocol.indexOf(privacyTitle) + privacyTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = privacyTextStr
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after super so the binding already exists.
        initView()
    }

    fun setOnPrivacyCallBack(block: (PrivacyResult) -> Unit) {
        this.callBack = block
    }

}
