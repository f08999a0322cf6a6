/*
 * Shows a non-cancelable dialog offering to unlock episodes by watching videos. Its episode count
 * and video count come lazily from arguments, initView fills the texts and wires the button, and a
 * tap runs the block given to setUnlockGet and then dismisses. The block must be set before a tap,
 * or the tap only closes the dialog.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog

import com.hz.wzsdk.architecture.extension.ViewClickUtils
import android.annotation.SuppressLint
import androidx.fragment.app.DialogFragment
import com.hz.wzsdk.architecture.extension.lastClickTime
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogMustDramaUnlockBinding

//解锁剧集
@SuppressLint("SetTextI18n")
class MustDramaUnlockDialog : BaseAdDialogFragment<EmptyViewModel>() {
    companion object {
        const val DJX_NUM = "djx_num"
        const val DJX_AD_COUNT = "djx_ad_count"
    }

    private val binding: DialogMustDramaUnlockBinding by viewBind(DialogMustDramaUnlockBinding::bind)

    /**
     * Defaults to a no-op block.
     */
    private var getBlock: ((DialogFragment) -> Unit) = {}

    private val num: String by lazy {
        // A missing argument gives an empty string, so the label reads without a number.
        arguments?.getString(DJX_NUM) ?: ""
    }

    private val adCount: Int by lazy {
        // A missing argument gives 0, which falls to the generic button text below.
        arguments?.getInt(DJX_AD_COUNT) ?: 0
    }

    override val layoutId: Int = R.layout.dialog_must_drama_unlock

    override val model: EmptyViewModel by viewModels()

    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView() {
        val tvUnlockGet = binding.tvUnlockGet
        val currentTimeMillis = System.currentTimeMillis()
        // the listener is only attached when at least one second has passed since the last recorded click
        if (currentTimeMillis - tvUnlockGet.lastClickTime >= 1000L) {
            tvUnlockGet.setOnClickListener {
                // A second tap within 1000 ms of the previous one is ignored.
                if (ViewClickUtils.checkFastClick(tvUnlockGet, 1000L)) return@setOnClickListener
                getBlock.invoke(this)
                dismissAllowingStateLoss()
            }
        }
        binding.tvUnlockNum.text = "免费解锁${num}集"
        // For example, adCount 3 gives the counted text, while 1 or 0 gives the generic text.
        if (adCount > 1) {
            binding.tvUnlockGet.text = "看${adCount}个视频解锁"
        } else {
            binding.tvUnlockGet.text = "看视频解锁"
        }
    }

    fun updateAdCount(adCount: Int) {
        // Always uses the counted form, even for 1; call it only while the view exists, since it
        // reads the binding.
        binding.tvUnlockGet.text = "看${adCount}个视频解锁"
    }

    fun setUnlockGet(block: (DialogFragment) -> Unit) {
        getBlock = block
    }
}
