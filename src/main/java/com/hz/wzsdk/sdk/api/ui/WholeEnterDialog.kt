/*
 * Shows a non-cancelable confirmation dialog whose text carries two tappable links, to the user
 * agreement and the privacy policy, each opening a web page. The layout is bound in initView, and
 * the binding is cleared when the fragment's view is destroyed. The "not agree" button only
 * dismisses the dialog. The "agree" button dismisses it and then runs the callback stored by
 * setAgreeListener, so the callback must be set before the user can tap. The showWholeEnterDialog
 * extension creates the dialog, sets that callback and then shows it.
 */
package com.hz.wzsdk.sdk.api.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import web.ConfigProvider
import web.WebPageLauncher
import com.hz.lib.xutil.resources.ResUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.createViewModelLazy
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.router.RouterPages
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogWholeEnterBinding

/**
 * 关闭基本功能模式前的协议确认弹窗
 */
class WholeEnterDialog :  BaseAdDialogFragment<EmptyViewModel>() {

    private val binding by ViewBindingDelegate(this, DialogWholeEnterBinding::bind).also { delegate ->
        // 视图销毁时释放 binding
        delegate.observeViewLifecycle {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    delegate.binding = null
                    // After clearing the binding, the observer removes itself, so the view
                    // lifecycle keeps no reference to it.
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * The view model is scoped to this fragment's own viewModelStore.
     */
    override val model: EmptyViewModel by createViewModelLazy(
        EmptyViewModel::class,
        { viewModelStore },
        null
    )

    override val layoutId: Int = R.layout.dialog_whole_enter

    override fun showCountDownTime(): Boolean = false

    override fun cancelable(): Boolean = false

    /**
     * Defaults to a no-op, so tapping agree before any listener is set only dismisses the dialog.
     */
    private var agreeBlock: () -> Unit = {}

    fun setAgreeListener(agreeBlock: () -> Unit) {
        this.agreeBlock = agreeBlock
    }

    override fun initView() {
        val clickableText = "关闭前，请自行阅读并同意《用户协议》和《隐私政策》。同意并全部授权完成后，可关闭基本功能模式并使用全部功能。"
        val spanText = SpannableString(clickableText).apply {
            // Both bracketed titles must stay in clickableText for indexOf to find them. Here
            // 《用户协议》 starts at 12 and, being 6 characters long, ends at 18. 《隐私政策》 then spans 19
            // to 25.
            val startUserAgree = clickableText.indexOf("《用户协议》")
            val endUserAgree = startUserAgree + "《用户协议》".length
            val startPrivacyPolicy = clickableText.indexOf("《隐私政策》")
            val endPrivacyPolicy = startPrivacyPolicy + "《隐私政策》".length

            val userAgreementClickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebPageLauncher.openWebPage(
                        requireContext(),
                        ConfigProvider.getUrl(RouterPages.UserAgreementRoute),
                        "用户服务协议"
                    )
                }

                // Replaces the default link styling with the given color and an underline, drawn
                // across the span's range.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResUtils.getColor(R.color.Color_FF5F2E)
                    ds.isUnderlineText = true
                }
            }

            val privacyPolicyClickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebPageLauncher.openWebPage(
                        requireContext(),
                        ConfigProvider.getUrl(RouterPages.PrivacyPolicyRoute),
                        "隐私政策"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResUtils.getColor(R.color.Color_FF5F2E)
                    ds.isUnderlineText = true
                }
            }

            // EXCLUSIVE_EXCLUSIVE keeps each span's range fixed to the title characters and does
            // not extend it to text inserted at its edges.
            setSpan(
                userAgreementClickSpan,
                startUserAgree,
                endUserAgree,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                privacyPolicyClickSpan,
                startPrivacyPolicy,
                endPrivacyPolicy,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.apply {
            tvProtocol.text = spanText
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()

            // 距上次点击不足 1 秒时不设置点击事件
            val notAgreeTime = System.currentTimeMillis()
            // The listener is attached only if the last recorded click was at least 1000 ms
            // before setup. Each click records its own time, so a second tap within a second is
            // dropped.
            if (notAgreeTime - ViewClickUtils.getLastClickTime(btnNotAgree) >= 1000L) {
                btnNotAgree.setOnClickListener {
                    // Returns early when checkFastClick(btnNotAgree, 1000L) is true, so the dialog
                    // is dismissed only otherwise.
                    if (ViewClickUtils.checkFastClick(btnNotAgree, 1000L)) return@setOnClickListener
                    dismissAllowingStateLoss()
                }
            }

            val agreeTime = System.currentTimeMillis()
            if (agreeTime - ViewClickUtils.getLastClickTime(btnAgree) >= 1000L) {
                btnAgree.setOnClickListener {
                    if (ViewClickUtils.checkFastClick(btnAgree, 1000L)) return@setOnClickListener
                    // The dialog is dismissed first; agreeBlock then runs.
                    dismissAllowingStateLoss()
                    agreeBlock.invoke()
                }
            }
        }
    }
}

/**
 * Returns the dialog that was shown, with agreeBlock already attached through setAgreeListener.
 * The dialog is shown with the activity's supportFragmentManager.
 */
fun AppCompatActivity.showWholeEnterDialog(agreeBlock: () -> Unit) : WholeEnterDialog {
    return WholeEnterDialog().apply {
        setAgreeListener(agreeBlock)
        this.show(supportFragmentManager)
    }
}
