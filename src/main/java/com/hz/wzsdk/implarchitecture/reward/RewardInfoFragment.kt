/*
 * Runs one reward flow as a fragment with no view. start stores a suspend block and adds the
 * fragment, onCreate runs that block in lifecycleScope, and the fragment removes itself once the
 * block returns, throws or is cancelled. Dialog clicks and ad callbacks report through send, and
 * the block takes states from channel one at a time with await. Helpers check the ban state, fetch
 * and claim bonus info, and show a video and wait for its result.
 */
package com.hz.wzsdk.implarchitecture.reward

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.implarchitecture.api.AdCallbacks
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseSimpleDialogFragment
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.BonusInfoBean
import com.hz.wzsdk.implarchitecture.entity.BonusResultBean
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.risk.BlackManager
import com.hz.wzsdk.implarchitecture.risk.RiskManager
import com.hz.wzsdk.implarchitecture.risk.tip.showRiskBanned
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * 领奖流程的宿主（无界面，加在页面上）：取奖励信息、弹窗、看视频、领取依次在它的协程里进行；弹窗按钮与
 * 广告的结果经 [callBack] 送入 [channel]，流程按顺序取出。流程走完后移除自己。
 */
class RewardInfoFragment : Fragment() {

    /**
     * Unlimited capacity, so sending never suspends; a state sent while no await is pending stays
     * queued for the next await.
     */
    internal val channel = Channel<RewardInfoState>(Channel.UNLIMITED)

    private val repository by lazy { RewardRepositoryImpl() }

    /**
     * Set only by start before the fragment is added; if the system recreates the fragment this is
     * null, so onCreate runs nothing and then removes the fragment.
     */
    private var flow: (suspend RewardInfoFragment.() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            try {
                // The block runs with this fragment as its receiver, so it can call await, watch,
                // claim and the other helpers directly.
                flow?.invoke(this@RewardInfoFragment)
            } finally {
                // finally also runs on cancellation; isAdded skips removal once the fragment is no
                // longer attached, and commitAllowingStateLoss lets removal happen after state has
                // been saved.
                if (isAdded) parentFragmentManager.beginTransaction().remove(this@RewardInfoFragment).commitAllowingStateLoss()
            }
        }
    }

    /** 弹窗按钮或广告的结果送入流程 */
    fun send(state: RewardInfoState) {
        // Launches a coroutine so that dialog and ad callbacks can report from code that does not
        // suspend; once the lifecycle is destroyed, nothing is launched.
        lifecycleScope.launch { callBack(state) }
    }

    /**
     * Suspends until the next state; an earlier state that is still queued is returned first.
     */
    suspend fun await(): RewardInfoState = channel.receive()

    /**
     * Shows the dialog in the parent fragment manager, the same one that start added this fragment
     * to.
     */
    fun show(dialog: BaseSimpleDialogFragment) = dialog.show(parentFragmentManager)

    /**
     * 禁止领奖的用户（黑名单，取最新的）看到封禁提示，得到 false。
     */
    suspend fun allowed(): Boolean {
        // Refreshes the ban info before the check.
        BlackManager.fetchBanInfo()
        if (!BlackManager.isModuleBanned(BlackManager.BanModule.REWARD_MONEY)) return true
        // When banned, sends the ban event and shows the forbid-reward tip on the activity before
        // returning false.
        BlackManager.sendBanEvent()
        requireActivity().showRiskBanned(BlackManager.BanTypeModule.FORBID_REWARD.type)
        return false
    }

    /** 奖励点 sign 的信息；不许领奖或请求失败时为 null */
    suspend fun rewardInfo(sign: String): BonusInfoBean? =
        if (allowed()) repository.getBonusInfo(sign).payload() else null

    /** 领取 trackId 的第 scene 次（1 为奖励本身，之后每次为一次翻倍）；失败时为 null */
    suspend fun claim(trackId: String, scene: Int): BonusResultBean? = repository.claimBonus(trackId, scene).payload()

    /**
     * 看一个视频（type 0 激励视频，1 插屏视频，2 全屏视频）并等到结果：播完（广告报了播放进度）后关闭为 Rewarded，
     * 没播完就关闭为 Cancelled，加载或展示失败（或没有广告控制器）为 Failed。看完后取当天的观看数。
     */
    suspend fun watch(adPlace: String, type: Int): RewardInfoState {
        // With no ad controller, returns Failed at once and shows nothing.
        val controller = AdManager.getAdController() ?: return RewardInfoState.Failed
        val listener = object : AdCallbacks.AdListener2 {
            // Set by any progress callback; read when the ad closes to tell a finished view from
            // one closed early.
            private var played = false
            override fun onAdProgress(progress: Long) {
                played = true
            }

            override fun onAdClosed() = send(if (played) RewardInfoState.Rewarded else RewardInfoState.Cancelled)
            override fun onAdLoadFailed(error: WZAdError?) = send(RewardInfoState.Failed)
            override fun onAdShowFailed(error: WZAdError?) = send(RewardInfoState.Failed)
        }
        // type 1 shows an interstitial video, 2 a fullscreen video, and any other value, including
        // 0, a reward video.
        when (type) {
            1 -> controller.showInterstitialVideo(requireActivity(), adPlace, true, listener)
            2 -> controller.showFullscreenVideo(requireActivity(), adPlace, true, listener)
            else -> controller.showRewardAd(requireActivity(), adPlace, true, listener)
        }
        // Suspends the flow until a state arrives through send.
        val state = await()
        // Only a rewarded view triggers the watch-count request.
        if (state == RewardInfoState.Rewarded) RiskManager.requestVideoWatchNum()
        return state
    }

    /** 成功时的数据；失败时提示原因，为 null */
    private fun <T> ApiResult.Outcome<CommonResult<T>>.payload(): T? = when (this) {
        is ApiResult.Outcome.Success -> data.decryptData
        is ApiResult.Outcome.Failure -> null.also { ToastUtils.toast(exception.message) }
    }

    /**
     * start sets flow before the add transaction, so onCreate finds it when the fragment is
     * created.
     */
    companion object {
        /** 在 activity 上开始一次领奖流程 */
        fun start(activity: FragmentActivity, flow: suspend RewardInfoFragment.() -> Unit) {
            val fragment = RewardInfoFragment()
            fragment.flow = flow
            // Added with no container and no tag, so the fragment has no view and nothing stops
            // several flows from running at once.
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
        }
    }
}
