/*
 * Builds two reward flows on RewardInfoFragment and requestReward. requestRedBag runs a suspending
 * script inside RewardInfoFragment.start: it looks up the reward, sets the shared double-red
 * counters, shows the first dialog and waits. It then repeats watch-and-claim rounds until one
 * yields no result. showRedBagAd runs one requestReward without a dialog and passes on only
 * success.
 */
package com.hz.wzsdk.sdk.api.module.redbag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hz.wzsdk.architecture.extension.putArgs
import com.hz.wzsdk.implarchitecture.reward.GoldCoinFlyObserver
import com.hz.wzsdk.implarchitecture.reward.RewardInfoFragment
import com.hz.wzsdk.implarchitecture.reward.RewardInfoState
import com.hz.wzsdk.implarchitecture.reward.RewardResult
import com.hz.wzsdk.implarchitecture.reward.requestReward
import com.hz.wzsdk.sdk.api.module.doublered.DoubleRedDialog
import com.hz.wzsdk.sdk.api.module.doublered.DoubleRedFirstDialog
import com.hz.wzsdk.sdk.api.module.doublered.doubleCount
import com.hz.wzsdk.sdk.api.module.doublered.gold
import com.hz.wzsdk.sdk.api.module.doublered.maxDouble

/**
 * 翻倍红包 code（“key#次数”）：先弹红包（可得金币），点领取看视频（adPlace、type），看完领到第一份；之后每个翻倍弹窗
 * 可再看一个视频多领一份，直到次数用完（服务端同样只许领 maxDouble 份）或直接收下。领到过金币为 Success，否则 Failed。
 * showLogin 标明是每日登录红包。
 */
fun FragmentActivity.requestRedBag(
    code: String,
    adPlace: String,
    type: Int,
    showLogin: Boolean = false,
    callback: (RewardResult) -> Unit = {},
) = RewardInfoFragment.start(this) {
    // An unknown code fails at once, before any dialog is shown or any counter changes.
    val info = rewardInfo(code) ?: return@start callback(RewardResult.Failed(code))
    doubleCount = 0
    gold = 0
    maxDouble = info.maxDouble
    show(DoubleRedFirstDialog().putArgs("rewardInfo" to info).apply {
        setWatchListener {
            it.dismiss()
            send(RewardInfoState.Signed)
        }
    })
    await()
    // The first claim passes 1. An unrewarded video leaves result null, which skips the loop and
    // ends as Failed.
    var result = if (watch(adPlace, type) == RewardInfoState.Rewarded) claim(info.trackId, 1) else null
    val got = result != null
    while (result != null) {
        // 翻倍弹窗的按钮会先关掉弹窗
        show(DoubleRedDialog().putArgs("resultInfo" to result).apply {
            setWatchListener { send(RewardInfoState.Signed) }
            setGetRewardListener { send(RewardInfoState.Little) }
        })
        // Only Signed followed by a rewarded video claims again, passing doubleCount + 1 (for
        // example, 3 when doubleCount is 2). Little or an unrewarded video ends the loop.
        result = if (await() == RewardInfoState.Signed && watch(adPlace, type) == RewardInfoState.Rewarded) {
            claim(info.trackId, doubleCount + 1)
        } else null
    }
    if (got) GoldCoinFlyObserver.showGoldCoinFly("$gold")
    callback(if (got) RewardResult.Success(code) else RewardResult.Failed(code))
}

/** 红包视频的回调 */
interface REWAdCallback {
    /** 视频看完，奖励已到账 */
    fun onRewarded() {}
}

/**
 * 红包群的红包：看一个视频（type 0 激励视频，1 插屏视频，2 全屏视频），看完领取奖励点 point，到账后 onRewarded。
 */
fun Fragment.showRedBagAd(point: String, adPlace: String, type: Int, callback: REWAdCallback) =
    requestReward(point, adPlace, type, showDialog = false) {
        // Failed results are dropped, so the callback hears only of success.
        if (it is RewardResult.Success) callback.onRewarded()
    }
