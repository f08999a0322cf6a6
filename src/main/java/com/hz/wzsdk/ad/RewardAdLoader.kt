/*
 * Creates a fresh adapter for each call, wires its callbacks to the given RewardVideoCallback and
 * starts loading. A successful load reports onAdLoaded and posts show; errors are converted
 * through toWz and wrapped in AdResult types. The load time is recorded on AdBizStatManager just
 * before load().
 */
package com.hz.wzsdk.ad

import ad.topon.draw.RewardVideoAdapter
import admodel.AdErrorInfo
import admodel.AdInfo
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.video.AdSpaceCallbackForwarder
import app.ads.video.RewardVideoAdListener
import callback.RewardVideoCallback
import com.hz.wzsdk.ad.TopOnAdController.Companion.toWz
import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.ad.sdk.stat.AdBizStatManager

/**
 * 激励视频的加载与展示：TopOn 激励视频适配器加载成功即展示；发放奖励时先报观看时长再报奖励，关闭后销毁适配器。
 * 点击只计入适配器自己的统计。
 */
object RewardAdLoader {

    /**
     * Show and destroy are posted here, so they run on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getInstance() = this

    fun loadAndShow(activity: Activity?, adUnitId: String?, scene: String?, callback: RewardVideoAd.RewardVideoCallback) {
        val adapter = RewardVideoAdapter(activity, adUnitId, scene.orEmpty(), 1)
        adapter.setListener(RewardVideoAdListener(activity, object : RewardVideoCallback {
            override fun onAdLoaded() {
                callback.onAdLoaded()
                // Posted, so the show runs after the load callback has returned.
                main.post { adapter.show(activity) }
            }

            override fun onAdError(error: AdErrorInfo) = callback.onAdError(AdResult.AdErrorInfo(error.toWz()))

            override fun onAdShown(adInfo: AdInfo) = callback.onAdShown(AdResult.AdShownInfo(adInfo.toWz()))

            override fun onPlayError(error: AdErrorInfo) = callback.onAdShowError(AdResult.AdErrorInfo(error.toWz()))

            // A video error carries no details, so it becomes ERROR_PLAY with a fixed message.
            override fun onVideoError() =
                callback.onAdShowError(AdResult.AdErrorInfo(WZAdError(TopOnAdController.ERROR_PLAY, "视频播放失败")))

            override fun onVideoComplete() = callback.onAdComplete()

            // Both callbacks receive the same duration value.
            override fun onReward(duration: Long) {
                callback.onWatchProgress(duration)
                callback.onRewardEarned(duration)
            }

            override fun onAdClosed(duration: Long) {
                // Destroy is posted, so the caller's onAdClosed runs before the adapter is
                // destroyed.
                main.post(adapter::destroy)
                callback.onAdClosed()
            }
        }))
        adapter.setSourceTracker(AdSpaceCallbackForwarder("rewardedVideo", null))
        AdBizStatManager.getInstance().loadRewardVideoTime = System.currentTimeMillis()
        adapter.load()
    }
}
