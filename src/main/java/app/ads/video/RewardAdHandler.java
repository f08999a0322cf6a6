/*
 * Wraps a RewardAdCallback, forwarding each reward ad event and reporting stats through
 * AdStatReporter. onEcpmReceived records the load end and the load cost from AdBizStatManager's
 * voice load start. onAdLoaded reports that cost as event "1" and starts the display clock, which
 * onReward uses for event "4". On failure, the wrapped callback is called first, then the failure
 * is reported with the slot id and platform.
 */
package app.ads.video;

import admodel.AdErrorInfo;
import admodel.AdInfo;
import reward.RewardAdCallback;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.AdStatReporter;

public class RewardAdHandler {

    public RewardAdCallback callback;
    public AdInfo adInfo;
    /**
     * Load timing stays zero until onEcpmReceived runs, so it must come before onAdLoaded for the
     * load event to carry real times.
     */
    public long displayStartTime,loadEndTime,loadCost;

    public RewardAdHandler(RewardAdCallback callback) {
        this.callback = callback;
    }

    public void onShowFail(AdErrorInfo adError) {
        if (callback != null) {
            this.callback.onShowFail(adError);
        }
        String reqId = adInfo != null ? adInfo.getSlotId() : "";
        String platform = adInfo != null && adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "";
        AdStatReporter.reportFailure("展示广告失败错误", reqId, platform, adError);
    }

    public void onAdLoaded(AdInfo adInfo) {
        this.adInfo = adInfo;
        displayStartTime = System.currentTimeMillis();
        AdStatReporter.reportAdEvent(adInfo, "1", "", loadCost, AdBizStatManager.getInstance().getLoadVoiceTime(), loadEndTime);
        if (callback != null) {
            callback.onAdLoaded(adInfo);
        }
    }

    public void onReward(String requestId, String tagId, String rewardAmount) {
        adInfo.setRequestId(requestId);
        adInfo.setTagId(tagId);
        // The amount is scaled by 1000, so "0.05" becomes 50.0 and is stored as "50.0". A
        // non-numeric amount throws NumberFormatException before any stat or callback.
        double reward = Double.parseDouble(rewardAmount) * 1000;
        adInfo.setRewardAmount(String.valueOf(reward));
        // A reward that comes before onAdLoaded gets a zero duration rather than one measured from
        // the epoch.
        if (displayStartTime <= 0) {
            displayStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - displayStartTime;
        AdStatReporter.reportAdEvent(adInfo, "4", tagId, duration, displayStartTime, endTime);
        if (callback != null) {
            // The wrapped callback receives the original, unscaled amount string.
            callback.onReward(requestId, tagId, rewardAmount);
        }
    }

    public void onEcpmReceived(String eCPM) {
        if (callback != null) {
            callback.onEcpmReceived(eCPM);
        }
        loadEndTime = System.currentTimeMillis();
        loadCost = loadEndTime - AdBizStatManager.getInstance().getLoadVoiceTime();
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void onVideoComplete() {
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    public void onLoadFail(AdErrorInfo error) {
        if (callback != null) {
            callback.onLoadFail(error);
        }
        String reqId = adInfo != null ? adInfo.getSlotId() : "";
        String platform = adInfo != null && adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "";
        AdStatReporter.reportFailure("加载广告错误", reqId, platform, error);
    }
}
