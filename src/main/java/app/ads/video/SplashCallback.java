/*
 * Relays every splash ad lifecycle event to a wrapped SplashAdCallback while reporting timing
 * stats through AdStatReporter. onAdLoadEnd measures load cost from AdBizStatManager's splash load
 * start. onAdShow reports that cost and starts the display clock. Close, skip and click then
 * report how long the ad was on screen. These fields are shared, so onAdLoadEnd must run before
 * onAdShow, or the show node carries zero times.
 */
package app.ads.video;

import android.util.Log;

import app.stat.event.EventStats;
import listener.ResponseCallback;
import splash.SplashAdCallback;
import splash.SplashAdStatListener;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.AdStatReporter;
import aderror.AdErrorReporter;

public class SplashCallback implements SplashAdCallback, SplashAdStatListener {

    public SplashAdCallback callback;
    public AdInfo adInfo;
    /**
     * All values are epoch milliseconds. A displayStartTime of zero or less means onAdShow has not
     * run yet.
     */
    public long loadEndTime,loadCost,displayStartTime;
    /**
     * Holds the id of the last reported click, so repeated clicks on the same ad send the click
     * node only once.
     */
    public String lastAdId;
    public SplashCallback(SplashAdCallback callback) {
        this.callback = callback;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClose() {
        // If the ad closes without onAdShow, the start is set to now, so the duration is zero
        // rather than the whole epoch time.
        if (displayStartTime <= 0) {
            displayStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - displayStartTime;
        AdStatReporter.reportNode("splash",adInfo, "HZ_AD_STAT_NODE_CLOSE", duration, displayStartTime, endTime);
        // Close ends the splash flow, so cached stats are sent now.
        AdErrorReporter.getInstance().flushPendingStats();
        if (callback != null) {
            callback.onAdClose();
        }
    }

    @Override
    public void reportEvent() {
        EventStats.logActionWithCallback(6, "4", new ResponseCallback() {
            @Override
            public void onFail(String msg) {
                Log.d("AdEvent", "event fail ===>" + msg);
            }

            @Override
            public void onSuccess(String response) {
                Log.d("AdEvent", "event success ===>" + response);
            }
        });
        if (callback != null) {
            callback.reportEvent();
        }
    }

    @Override
    public void onAdClick(boolean repeat) {
        // Repeat clicks skip the click node. reportEvent still runs on every click.
        if (!repeat && !adInfo.getAdId().equals(lastAdId)) {
            lastAdId = adInfo.getAdId();
            if (displayStartTime <= 0) {
                displayStartTime = System.currentTimeMillis();
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - displayStartTime;
            AdStatReporter.reportNode("splash",adInfo, "HZ_AD_STAT_NODE_CLICK", duration, displayStartTime, endTime);
        }
        reportEvent();
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        if (callback != null) {
            callback.onAdError(adErrorInfo);
        }
        adErrorInfo.setErrorType(4);
        // Each field falls back to an empty string or a zero price, so errors that arrive before
        // setAdInfo or onAdShow are still reported.
        String slotId = adInfo != null ? adInfo.getRequestId() : "";
        String reqId = adInfo != null ? adInfo.getTagId() : "";
        String platform = adInfo != null && adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "";
        String source = adInfo != null && adInfo.getAdClass() != null ? adInfo.getAdClass().getName() : "";
        int price = adInfo != null ? adInfo.getPrice() : 0;
        AdStatReporter.reportAdError("splash", slotId, reqId, platform, source, price, adErrorInfo);
    }

    @Override
    public void onAdLoadEnd(boolean isTimeout) {
        if (callback != null) {
            callback.onAdLoadEnd(isTimeout);
        }
        loadEndTime = System.currentTimeMillis();
        // For example, a splash load start of 5000 and a current time of 5600 give a loadCost of
        // 600.
        loadCost = loadEndTime - AdBizStatManager.getInstance().getLoadSplashTime();
    }

    @Override
    public void onLoadFail(AdErrorInfo adErrorInfo) {
        if (callback != null) {
            callback.onLoadFail(adErrorInfo);
        }
        String reqId = adInfo != null ? adInfo.getRequestId() : "";
        String source = adInfo != null && adInfo.getAdClass() != null ? adInfo.getAdClass().getName() : "";
        String platform = adInfo != null && adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "";
        AdStatReporter.reportLoadError("splash", reqId, source, platform, adErrorInfo);
        AdErrorReporter.getInstance().flushPendingStats();
    }

    @Override
    public void onAdSkip() {
        if (callback != null) {
            callback.onAdSkip();
        }
        if (displayStartTime <= 0) {
            displayStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - displayStartTime;
        AdStatReporter.reportNode("splash",adInfo, "HZ_AD_STAT_NODE_SKIP", duration, displayStartTime, endTime);
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        this.adInfo = adInfo;
        displayStartTime = System.currentTimeMillis();
        // The show node reports load timing, not display time, using the values stored by
        // onAdLoadEnd.
        AdStatReporter.reportNode("splash",this.adInfo, "HZ_AD_STAT_NODE_SHOW", loadCost, AdBizStatManager.getInstance().getLoadSplashTime(), loadEndTime);
        if (callback != null) {
            callback.onAdShow(adInfo);
        }
    }
}
