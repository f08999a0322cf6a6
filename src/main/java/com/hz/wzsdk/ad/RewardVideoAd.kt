/*
 * Declares the callback contract used by RewardAdLoader; errors and shown ad info arrive wrapped
 * in AdResult types.
 */
package com.hz.wzsdk.ad

/**
 * 激励视频广告。
 */
interface RewardVideoAd {

    /**
     * 激励视频的回调：加载成功后展示；发放奖励时先 onWatchProgress（观看时长，毫秒）再 onRewardEarned；
     * 加载失败为 onAdError，展示失败为 onAdShowError。
     */
    interface RewardVideoCallback {
        fun onAdLoaded()

        /**
         * Carries no reason; RewardAdLoader reports load errors through onAdError instead.
         */
        fun onAdLoadFailed()

        fun onAdError(errorInfo: AdResult.AdErrorInfo)

        fun onAdClosed()

        fun onAdShown(adInfo: AdResult.AdShownInfo)

        fun onRewardEarned(duration: Long)

        /** 视频播放完成 */
        fun onAdComplete()

        fun onWatchProgress(duration: Long)

        fun onAdShowError(adError: AdResult.AdErrorInfo)
    }
}
