/*
 * Wraps a rewarded-video callback. Each ad lifecycle callback is passed on to the wrapped listener
 * and also reported as a stat node or an error through AdStatReporter, always under the ad type
 * rewardedVideo. The ad info from onAdShown or setAdInfo and the show time in lastEventTime are
 * shared by later callbacks, which measure their durations from that time. onAdLoaded stores timing
 * values that the next onAdShown report carries. A first click becomes a click report,
 * sent once per source tag.
 */
package app.ads.video;

import android.app.Activity;
import android.util.Log;
import app.stat.event.EventStats;
import adlistener.AdEventListener;
import callback.RewardVideoCallback;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import aderror.AdErrorReporter;
import com.hz.ad.sdk.stat.AdStatReporter;
import listener.ResponseCallback;

public class RewardVideoAdListener implements RewardVideoCallback, AdEventListener {
    public Activity activity;
    public RewardVideoCallback listener;
    public AdInfo adInfo;
    /**
     * Set to true only in the success callback, so a failed event request leaves it false and the
     * next reportEvent tries again.
     */
    public boolean eventReported;

    public RewardVideoAdListener(Activity act, RewardVideoCallback rv) {
        activity = act;
        listener = rv;
    }

    /**
     * Baseline for every reported duration. Zero means no show has been seen yet, and each
     * onAdShown overwrites it.
     */
    public long lastEventTime;
    public String lastSourceTag;
    /**
     * Written by onAdLoaded and read by onAdShown. Both stay 0 until onAdLoaded has run once.
     */
    public long loadCost;
    public long loadEndTime;

    @Override
    public void onAdShown(AdInfo adInfo) {
        this.adInfo = adInfo;
        lastEventTime = System.currentTimeMillis();
        // Passes the values left by an earlier onAdLoaded, so the first show on a new adapter
        // reports zeros for them.
        AdStatReporter.reportNode("rewardedVideo", adInfo,
                "HZ_AD_STAT_NODE_SHOW",
                loadCost,
                AdBizStatManager.getInstance().getLoadRewardVideoTime(),
                loadEndTime);
        AdErrorReporter.getInstance().flushPendingStats();
        if (listener != null) {
            listener.onAdShown(adInfo);
        }
    }

    @Override
    public void onPlayError(AdErrorInfo error) {
        if (listener != null) {
            listener.onPlayError(error);
        }
        // The code is overwritten after the listener has been called with this same object, so the
        // report always carries code 4.
        error.setErrorType(4);
        // Each ad field falls back to an empty string, or to priority 0, when no ad info is set,
        // so an error before any show still gets reported.
        AdStatReporter.reportPlayError("rewardedVideo",
                null != adInfo ? adInfo.getAdId() : "",
                null != adInfo ? adInfo.getPlacementId() : "",
                null != adInfo ? adInfo.getAdType() : "",
                null != adInfo && null != adInfo.getAdClass() ? adInfo.getAdClass().getName() : "",
                null != adInfo ? adInfo.getPriority() : 0, error);
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
        // With no show seen yet, the baseline becomes now and the reported duration is 0.
        if (lastEventTime <= 0) {
            lastEventTime = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();
        // Durations run from the show time. For example, a show at 1,000 ms and a play end at
        // 4,000 ms reports 3,000.
        AdStatReporter.reportNode("rewardedVideo", adInfo,
                "HZ_AD_STAT_NODE_PLAY_END",
                currentTime - lastEventTime, lastEventTime, currentTime);
    }

    @Override
    public void onAdClosed(long playDuration) {
        if (lastEventTime <= 0) {
            lastEventTime = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();
        AdStatReporter.reportNode("rewardedVideo", adInfo,
                "HZ_AD_STAT_NODE_CLOSE",
                currentTime - lastEventTime, lastEventTime, currentTime);
        if (listener != null) {
            // The listener gets the time measured since the show, not the playDuration argument.
            // For example, a show at 1,000 and a close at 31,000 passes 30,000.
            listener.onAdClosed(currentTime - lastEventTime);
        }
    }

    @Override
    public void onReward(long rewardDuration) {
        if (lastEventTime <= 0) {
            lastEventTime = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();

        // The listener is told before the reward node is reported, which is the reverse of the
        // order in onAdClosed.
        if (listener != null) {
            listener.onReward(currentTime - lastEventTime);
        }
        AdStatReporter.reportNode("rewardedVideo", adInfo,
                "HZ_AD_STAT_NODE_PLAY_REWARD",
                currentTime - lastEventTime, lastEventTime, currentTime);
    }

    @Override
    public void onVideoError() {
        if (listener != null) {
            listener.onVideoError();
        }
        // This callback carries no error of its own, so the report uses a fixed error info built
        // here.
        AdStatReporter.reportAdError("rewardedVideo",
                null != adInfo ? adInfo.getAdId() : "",
                null != adInfo && null != adInfo.getAdClass() ? adInfo.getAdClass().getName() : "",
                null != adInfo ? adInfo.getAdType() : "",
                new AdErrorInfo("-1", "穿山甲回调OnVideoError，视频播放异常", "-1", "OnVideoError"));
    }

    @Override
    public void onAdError(AdErrorInfo error) {
        if (listener != null) {
            listener.onAdError(error);
        }
        AdStatReporter.reportAdError("rewardedVideo",
                null != adInfo ? adInfo.getAdId() : "",
                null != adInfo && null != adInfo.getAdClass() ? adInfo.getAdClass().getName() : "",
                null != adInfo ? adInfo.getAdType() : "",
                error);
        AdErrorReporter.getInstance().flushPendingStats();
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
        // Time elapsed since the reward video load started, reported with the show node
        loadEndTime = System.currentTimeMillis();
        // For example, a load end at 10,000 with a load start of 4,000 gives 6,000.
        loadCost = loadEndTime - AdBizStatManager.getInstance().getLoadRewardVideoTime();
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void reportEvent() {
        // The guard skips only after a success has come back, so a call made while a request is
        // still in flight sends another request.
        if (!eventReported) {
            EventStats.logActionWithCallback(6, "2",
                    new ResponseCallback() {
                        @Override
                        public void onFail(String s) {
                            Log.d("zhangsan", "event fail ===>" + s);
                        }

                        @Override
                        public void onSuccess(String s) {
                            Log.d("zhangsan", "event success ===>" + s);
                            eventReported = true;
                        }
                    });
        }
        // Passed on to the listener on every call, whether or not the event was already logged.
        if (listener != null) {
            listener.reportEvent();
        }
    }

    @Override
    public void onAdClick(boolean repeat) {
        // A first click for a new source tag is reported as a click
        if (!repeat) {
            // getSourceTag is called on adInfo directly, so adInfo must be set before a click. The
            // first comparison is against null and always differs; a second click for the same
            // tag reports no click.
            if (!adInfo.getAdId().equals(lastSourceTag)) {
                lastSourceTag = adInfo.getAdId();
                if (lastEventTime <= 0) {
                    lastEventTime = System.currentTimeMillis();
                }
                long currentTime = System.currentTimeMillis();
                AdStatReporter.reportNode("rewardedVideo", adInfo,
                        "HZ_AD_STAT_NODE_CLICK",
                        currentTime - lastEventTime, lastEventTime, currentTime);
            }
        }
        // Runs on every click, repeated or not, so only reportEvent's own
        // guard limits repeat requests.
        reportEvent();
    }
}
