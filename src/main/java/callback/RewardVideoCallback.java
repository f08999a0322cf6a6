/*
 * Rewarded-video callbacks, each with an empty default; RewardVideoAdListener implements it and
 * forwards each event to a wrapped instance of the same interface, so implementers override only
 * what they need.
 */
package callback;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 激励视频回调。onAdLoaded 在广告加载成功时回调（记录加载耗时），onVideoComplete 在视频播放完成时回调；
 * onReward 的参数为展示到发放奖励的毫秒数，onAdClosed 的为展示到关闭的毫秒数。
 */
public interface RewardVideoCallback {

    default void onAdLoaded() {}

    default void onAdError(AdErrorInfo error) {}

    default void onAdShown(AdInfo adInfo) {}

    default void onPlayError(AdErrorInfo error) {}

    default void onVideoComplete() {}

    default void onVideoError() {}

    default void onReward(long duration) {}

    /** 点击（每次点击都回调） */
    default void reportEvent() {}

    default void onAdClosed(long duration) {}
}
