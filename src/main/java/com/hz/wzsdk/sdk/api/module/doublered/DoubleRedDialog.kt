/*
 * Shows a reward-doubling dialog for a bonus result. Each initView increments doubleCount, adds
 * the result's rewardGold to gold, and compares the count with maxDouble to choose between a
 * keep-doubling layout and a final collect layout. Every button is guarded against clicks less
 * than a second apart, dismisses the dialog, and then passes it to either the get-reward or the
 * continue-watch callback. The caller must set these callbacks through the two setters before the
 * view is built. A native ad is placed in adContainer when the ad listener reports it ready.
 */
package com.hz.wzsdk.sdk.api.module.doublered

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.display.AnimationUtils
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.viewBind
import com.hz.wzsdk.architecture.extension.viewModels
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseAdDialogFragment
import com.hz.wzsdk.implarchitecture.base.EmptyViewModel
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.BonusResultBean
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.module.report.EventKeyEnum
import com.hz.wzsdk.sdk.api.module.report.reportEvent
import com.hz.wzsdk.sdk.databinding.DialogDoubleRedBinding

internal class DoubleRedDialog : BaseAdDialogFragment<EmptyViewModel>() {

    override val layoutId: Int = R.layout.dialog_double_red

    private val binding: DialogDoubleRedBinding by viewBind(DialogDoubleRedBinding::bind)

    override val model: EmptyViewModel by viewModels()

    /**
     * Null when the arguments are missing or hold no BonusResultBean; then only the ad listener is
     * set up, and no text or click handling is added.
     */
    private val resultInfo: BonusResultBean? by lazy {
        arguments?.getSerializable("resultInfo") as? BonusResultBean
    }

    /**
     * Runs after dismiss when the user takes the gold; while it is null, those clicks only dismiss
     * the dialog.
     */
    private var getBlock: ((DialogFragment) -> Unit)? = null
    /**
     * Runs after dismiss when the user chooses to double again.
     */
    private var continueWatch: ((DialogFragment) -> Unit)? = null

    fun setGetRewardListener(getRewardBlock: (DialogFragment) -> Unit) {
        getBlock = getRewardBlock
    }

    fun setWatchListener(continueWatch: (DialogFragment) -> Unit) {
        this.continueWatch = continueWatch
    }

    override fun initView() {
        // Incremented before resultInfo is checked, so every initView counts, including one with
        // no result.
        doubleCount = doubleCount + 1

        resultInfo?.let {
            gold = gold + it.rewardGold

            // For example, with maxDouble 3 and doubleCount now 3, this is 0 and the final layout
            // is chosen; with doubleCount 1, it is 2.
            val doublesLeft = maxDouble - doubleCount

            if (doublesLeft <= 0) {
                binding.tvDoubleTitle.text = "金币已翻倍至"
                binding.ivHeader.setImageResource(R.mipmap.ic_double_max)
                binding.btnAction.setImageResource(R.mipmap.ic_double_receive)
                binding.mtvCurrentGold.setContentText(gold.toString())
                binding.tvTips.text = "当前已是最高翻倍奖励，请立即收下"
                binding.tvLittleGet.isVisible = false
                binding.ivMaxGet.isVisible = false
                binding.tvContinueNum.isVisible = false
                reportEvent(EventKeyEnum.DOUBLE_RED_HAPPY_GET_SHOW.key, "翻倍红包icon")

                // In the final layout btnAction is hidden, and btnActionLast is the only collect
                // button, disabled until the countdown reaches zero.
                binding.btnAction.isVisible = false
                binding.btnActionLast.isVisible = true
                binding.btnActionLast.isEnabled = false
                binding.btnActionLast.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Color_73FFFFFF
                    )
                )
                // Each tick shows the remaining count in brackets, for example 开心收下(3); at 0 the
                // button is enabled, its text turns white, and the count is dropped.
                setCountdownListener {
                    if (it == 0L) {
                        binding.btnActionLast.isEnabled = true
                        binding.btnActionLast.text = "开心收下"
                        binding.btnActionLast.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.Color_FFFFFF
                            )
                        )
                    } else {
                        binding.btnActionLast.text = "开心收下${"($it)"}"
                    }
                }

                val breathAnimator =
                    AnimationUtils.startBreathAnimation(
                        binding.btnActionLast,
                        floatArrayOf(1f, 1.1f, 1f)
                    )

                // Cancels the breathing animation when the view is destroyed; any exception from
                // cancel is ignored.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

                    override fun onDestroy(owner: LifecycleOwner) {
                        try {
                            breathAnimator.cancel()
                        } catch (e: Exception) {
                        }
                    }
                })
            } else {
                binding.tvDoubleTitle.text = "金币可翻倍至"
                binding.ivHeader.setImageResource(R.mipmap.ic_double_continue_title)
                binding.btnAction.setImageResource(R.mipmap.ic_double_continue)
                // Shows the total if this doubling is taken; gold already includes one rewardGold,
                // so a previous gold of 100 with rewardGold 100 gives gold 200 and shows 300.
                binding.mtvCurrentGold.setContentText((gold + it.rewardGold).toString())
                // The tips show gold without the extra reward, which is what tvLittleGet hands
                // over.
                binding.tvTips.text = "放弃翻倍仅可领取${gold}金币"
                binding.tvLittleGet.isVisible = true
                binding.ivMaxGet.isVisible = true
                binding.tvContinueNum.isVisible = true
                // Tells the user how many more doublings are possible, taken from doublesLeft.
                binding.tvContinueNum.text = "可连续翻倍${doublesLeft}次"

                val breathAnimator =
                    AnimationUtils.startBreathAnimation(
                        binding.btnAction,
                        floatArrayOf(1f, 1.1f, 1f)
                    )

                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

                    override fun onDestroy(owner: LifecycleOwner) {
                        try {
                            breathAnimator.cancel()
                        } catch (e: Exception) {
                        }
                    }
                })
            }

            //距上次点击不足1秒的点击不处理
            val btnActionLast = binding.btnActionLast
            // Set in both branches, but the button is only visible in the final layout.
            btnActionLast.setOnClickListener {
                val actionLastTime = System.currentTimeMillis()
                if (actionLastTime - ViewClickUtils.getLastClickTime(btnActionLast) >= 1000L) {
                    ViewClickUtils.setLastClickTime(btnActionLast, actionLastTime)
                    dismiss()
                    getBlock?.invoke(this@DoubleRedDialog)
                }
            }

            val btnAction = binding.btnAction
            // A click within a second of the last one is ignored.
            btnAction.setOnClickListener {
                val actionTime = System.currentTimeMillis()
                if (actionTime - ViewClickUtils.getLastClickTime(btnAction) >= 1000L) {
                    ViewClickUtils.setLastClickTime(btnAction, actionTime)
                    dismiss()
                    // Uses the doublesLeft captured when this view was built, not a value read at
                    // click time.
                    if (doublesLeft <= 0) {
                        getBlock?.invoke(this@DoubleRedDialog)
                    } else {
                        continueWatch?.invoke(this@DoubleRedDialog)
                    }
                }
            }

            val tvLittleGet = binding.tvLittleGet
            // Takes the current gold without doubling; this link is only visible in the
            // keep-doubling layout.
            tvLittleGet.setOnClickListener {
                val littleGetTime = System.currentTimeMillis()
                if (littleGetTime - ViewClickUtils.getLastClickTime(tvLittleGet) >= 1000L) {
                    ViewClickUtils.setLastClickTime(tvLittleGet, littleGetTime)
                    dismiss()
                    getBlock?.invoke(this@DoubleRedDialog)
                }
            }
        }

        // Registered whether or not resultInfo is present.
        setAdListener(object : AdCallbacks.AdListener2 {

            override fun onAdReady(info: WzAdInfo?) {
                // Nothing is shown when no ad controller is returned; the network name falls back
                // to an empty string when info or its network type is null.
                AdManager.getAdController()?.showNative(
                    requireActivity(),
                    binding.adContainer,
                    AdPlaceEnum.DialogCenter.key,
                    info?.networkType?.name.orEmpty(),
                    null
                )
            }
        })
    }

    override fun showCountDownTime(): Boolean {
        return false
    }

    /**
     * Returning false here and below means only the dialog's own buttons can close it.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

}
