/*
 * Provides reward entry points, each of which starts a RewardInfoFragment flow: fetch the bonus
 * info for a sign, optionally show a reward dialog and wait for its click, play a video, claim,
 * then show the gold toast. rewardPoint is the common path behind requestReward, showRewardDialog
 * and showRewardPointDialogWithTip. showRewardPoint and requestRewardPoint only play a video, and
 * showRewardPointEvent claims once or several doubled times. goldToYuan divides by 10000 and
 * formats two decimals, so 15000 gives 1.50.
 */
package com.hz.wzsdk.implarchitecture.reward

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hz.wzsdk.architecture.extension.putArgs
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.entity.BonusInfoBean
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import java.util.Locale

/** 金币与元的比例 */
const val GOLD_PER_YUAN = 10000

/** 金币折合的元，两位小数 */
fun goldToYuan(gold: Int): String = String.format(Locale.CHINA, "%.2f", gold.toDouble() / GOLD_PER_YUAN)

/**
 * 领取奖励点 sign（“key#次数”）：showDialog 时先弹奖励弹窗（可得金币与余额），点领取后看视频（adPlace、type），
 * 看完领取，金币到账。结束时（不论结果）调用 onDismiss，结果交给 callback。showLoading 在没有加载框时不起作用。
 */
fun Fragment.requestReward(
    sign: String,
    adPlace: String,
    type: Int,
    showLoading: Boolean = true,
    showDialog: Boolean = true,
    onDismiss: () -> Unit = {},
    callback: ((RewardResult) -> Unit)? = null,
) = requireActivity().rewardPoint(sign, adPlace, type, showDialog, false, onDismiss, callback ?: {})

/** 同 requestReward（带弹窗），结束时调用 block */
fun Fragment.showRewardDialog(sign: String, adPlace: String, type: Int, block: () -> Unit) =
    requestReward(sign, adPlace, type, onDismiss = block)

/**
 * 同 requestReward（带弹窗），弹窗提示本次的奖励（“开”的按钮）。noneLogin 在没有登录功能时不起作用。
 */
fun FragmentActivity.showRewardPointDialogWithTip(sign: String, adPlace: String, type: Int, noneLogin: Boolean) =
    rewardPoint(sign, adPlace, type, true, true, {}, {})

/**
 * Common path: null bonus info, from a ban or a failed request, skips the dialog, the video and
 * the claim, but onDismiss and callback still run with Failed.
 */
private fun FragmentActivity.rewardPoint(
    sign: String,
    adPlace: String,
    type: Int,
    showDialog: Boolean,
    tip: Boolean,
    onDismiss: () -> Unit,
    callback: (RewardResult) -> Unit,
) = RewardInfoFragment.start(this) {
    // result is non-null only when info arrived, the video was fully watched and the claim for
    // scene 1 succeeded; when shown, the dialog must be confirmed before the video starts.
    val result = rewardInfo(sign)?.let { info ->
        if (showDialog) signed(info, if (tip) info.showRewardGold.orEmpty() else "")
        // Only scene 1, the base reward, is claimed here; no doubling takes place.
        if (watch(adPlace, type) == RewardInfoState.Rewarded) claim(info.trackId, 1) else null
    }
    // The toast shows what this claim credited; for example, rewardGold 50 shows +50金币.
    result?.let { GoldCoinFlyObserver.showGoldCoinFly("${it.rewardGold}") }
    // onDismiss runs before callback, on success and on failure alike.
    onDismiss()
    callback(if (result != null) RewardResult.Success(sign) else RewardResult.Failed(sign))
}

/** 弹奖励弹窗，等到点了领取 */
private suspend fun RewardInfoFragment.signed(info: BonusInfoBean, currentRewardGold: String) {
    // Passes the next reward gold and the balance from info, plus currentRewardGold, which is
    // empty unless tip is set.
    show(RewardInfoDialog().putArgs(
        "nextRewardGold" to info.showRewardGold,
        "balanceGold" to info.gold,
        "currentRewardGold" to currentRewardGold,
    ).apply {
        setClickGetListener {
            it.dismiss()
            // Dismisses first, then sends Signed, which the await below receives.
            send(RewardInfoState.Signed)
        }
    })
    // Returns on the next state received; in this dialog only the get button sends one.
    await()
}

/**
 * 只弹奖励弹窗：点领取后把 RewardSignedEvent 交给 onEvent，看视频与领取由调用方接着做。
 */
fun FragmentActivity.showRewardPointDialog(sign: String, onEvent: (RewardPointEvent) -> Unit) =
    RewardInfoFragment.start(this) {
        // Null info ends the flow with no event and no callback.
        val info = rewardInfo(sign) ?: return@start
        signed(info, "")
        onEvent(RewardPointEvent.RewardSignedEvent(sign))
    }

/**
 * 看一个视频（不经服务端发金币）：看完调用 actionEvent 与 success，没看完 cancel，失败或不许领奖 fail。
 */
fun FragmentActivity.showRewardPoint(
    adPlace: String,
    type: Int,
    success: () -> Unit = {},
    fail: () -> Unit = {},
    cancel: () -> Unit = {},
    actionEvent: () -> Unit = {},
) = RewardInfoFragment.start(this) {
    // Banned users get fail without any video; allowed has already shown the ban tip.
    if (!allowed()) return@start fail()
    // Failed and any other state lead to fail.
    when (watch(adPlace, type)) {
        RewardInfoState.Rewarded -> {
            actionEvent()
            success()
        }
        RewardInfoState.Cancelled -> cancel()
        else -> fail()
    }
}

/** 同 showRewardPoint：看完 callback(true)；视频结束（不论结果）先调用 onDismiss */
fun Fragment.requestRewardPoint(adPlace: String, type: Int, onDismiss: () -> Unit = {}, callback: (Boolean) -> Unit) =
    requireActivity().showRewardPoint(adPlace, type, success = {
        onDismiss()
        callback(true)
    }, fail = onDismiss, cancel = onDismiss)

/**
 * 事件得来的奖励（rewardSign 为事件标识，如解锁剧集）：弹“金币翻倍”弹窗，小额领取只领一份；看完视频再翻倍 count 次。
 */
fun FragmentActivity.showRewardPointEvent(sign: String, rewardSign: String, count: Int) =
    RewardInfoFragment.start(this) {
        // Logs which sign rewards which event through DebugLogger.
        DebugLogger.log("RewardPoint", "reward $sign for $rewardSign")
        val info = rewardInfo(sign) ?: return@start
        // The income-up button sends Signed, which means double with a video; the get button sends
        // Little, which means take the base reward only.
        show(RewardIncomeUpDialog().putArgs("currentRewardGold" to info.showRewardGold).apply {
            setClickIncomeUpListener {
                it.dismiss()
                send(RewardInfoState.Signed)
            }
            setClickGetListener {
                it.dismiss()
                send(RewardInfoState.Little)
            }
        })
        // Short-circuits, so the doubling video plays only after Signed, always as a reward video
        // at the DialogReward ad place.
        val multiplied = await() == RewardInfoState.Signed &&
                watch(AdPlaceEnum.DialogReward.key, 0) == RewardInfoState.Rewarded
        var gold = 0
        // Claims scenes 1 through 1+count when the reward is doubled, otherwise scene 1 only,
        // adding up rewardGold; a failed claim stops the loop. For example, with count 2 and 50
        // per scene the total is 150, but if scene 2 fails it is 50.
        for (scene in 1..(if (multiplied) 1 + count else 1)) gold += claim(info.trackId, scene)?.rewardGold ?: break
        // No toast when nothing was claimed or every claim returned 0.
        if (gold > 0) GoldCoinFlyObserver.showGoldCoinFly("$gold")
    }
