/*
 * Reward ad events with no defaults, so an implementer must handle eCPM, loading, show failure,
 * completion and the reward.
 */
package reward;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 语音红包激励广告回调。
 */
public interface RewardAdCallback {

    void onEcpmReceived(String ecpm);

    void onAdLoaded(AdInfo adInfo);

    void onLoadFail(AdErrorInfo error);

    void onShowFail(AdErrorInfo error);

    void onVideoComplete();

    void onReward(String requestId, String tagId, String rewardAmount);
}
