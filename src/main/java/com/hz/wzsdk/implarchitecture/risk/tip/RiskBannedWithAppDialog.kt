/*
 * Shows the same non-dismissible ban notice as the plain variant, plus one recommended app taken
 * from the first entry of the model's list. The icon and title fill in when data is emitted. A
 * throttled button opens the app's URL in a web page. The reason link and its one-second click
 * throttle behave as in the plain dialog.
 */
package com.hz.wzsdk.implarchitecture.risk.tip

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.activityViewModels
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.implarchitecture.R
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.config.UserConfig
import com.hz.wzsdk.implarchitecture.databinding.DialogRiskBannedWithAppBinding
import com.hz.wzsdk.implarchitecture.entity.AdTipsBean
import com.hz.wzsdk.implarchitecture.widget.showCustomDialog
import util.TimeUtil
import web.WebPageLauncher

class RiskBannedWithAppDialog : BaseAdDialogFragment<RiskBannedViewModel>() {
    private val binding by viewBind(
        { view ->
            DialogRiskBannedWithAppBinding.bind(view)
        }
    )

    override val model: RiskBannedViewModel by activityViewModels()

    override val layoutId: Int = R.layout.dialog_risk_banned_with_app

    override fun hasAd() = false

    override fun canceledOnTouchOutside() = false

    override fun cancelable() = false

    override fun showCountDownTime() = false

    //应用数据
    internal var appData: AdTipsBean.EnterConfigBean? = null

    public override fun initView() {
        binding.tvMember.text = "会员ID：${UserConfig.getMemberId()}"
        binding.tvDev.text = "游客ID：${AppConfig.getDeviceId()}"

        if (model.reason.isEmpty())
            binding.textView2.visibility = View.GONE

        observe(model.data) {
            binding.layoutTime.isVisible = it.brushRelieveTime >= 1
            binding.tvTime.text = TimeUtil.formatTime(it.brushRelieveTime)
            binding.tvTipContent.text = HtmlCompat.fromHtml(it.tipWord ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

            // With a null or empty list, the icon and title keep whatever they showed before.
            if (!it.list.isNullOrEmpty()) {
                appData = it.list[0]
                // Passing the fragment ties the image load to this fragment's lifecycle, and a
                // missing iconPath loads an empty string.
                Glide.with(this).load(appData?.iconPath ?: "").into(binding.imageView1)
                binding.appName.text = appData?.title ?: ""
            }
        }


        // 距上次点击至少1秒才处理点击
        val textView2: View = binding.textView2
        textView2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(textView2) >= 1000L) {
                ViewClickUtils.setLastClickTime(textView2, currentTimeMillis)
                showReasonDialog(model.reason)
            }
        }

        val tvBtn: View = binding.tvBtn
        // Uses the same one-second throttle as the reason link, tracked per view.
        tvBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(tvBtn) >= 1000L) {
                ViewClickUtils.setLastClickTime(tvBtn, currentTimeMillis)
                // Does nothing if no app data has arrived or it has no appUrl. The page title
                // falls back to empty text.
                appData?.appUrl?.let { url -> WebPageLauncher.openWebPage(requireContext(), url, appData?.title ?: "") }
            }
        }
    }

    private fun showReasonDialog(text: String) {
        // Returns early so an empty reason never opens a blank dialog.
        if (text.isEmpty())
            return

        showCustomDialog(
            "封禁原因",
            text,
            confirmText = "确认"
        ) {}
    }
}
