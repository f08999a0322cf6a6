/*
 * Wraps a native express ad listener so that each ad callback is forwarded to it and also reported
 * as statistics tagged "nativeExpress". onShow stores the shown ad in adInfo and stamps showTime.
 * onClick and onClose then measure their durations from showTime. The show report reads info-flow
 * timings from AdBizStatManager, which onSizeChanged and onError update through
 * recordInfoFlowCost. A first non-repeat click needs adInfo to be set beforehand, by onShow or
 * setAdInfo.
 */
package app.ads.video;

import android.util.Log;

import com.hz.ad.sdk.stat.AdBizStatManager;
import aderror.AdErrorReporter;
import com.hz.ad.sdk.stat.AdStatReporter;
import app.stat.event.EventStats;
import com.hz.ad.sdk.type.HZAdType;

public class NativeExpressAdHandler implements nativeexpress.NativeExpressListener,
        nativeexpress.NativeExpressAdCallback {
    /**
     * Ad last shown or supplied through setAdInfo. While it is null, onError reports empty strings
     * and an eCPM of 0 in its place.
     */
    public admodel.AdInfo adInfo;

    /**
     * Wrapped listener. When it is null, callbacks are still reported but not forwarded.
     */
    public nativeexpress.NativeExpressListener listener;
    /**
     * Epoch milliseconds of the last show. It stays 0 until onShow runs.
     */
    public long showTime;
    /**
     * Ad id of the last counted click, so further non-repeat clicks on the same ad add no click
     * node.
     */
    public String lastAdKey;

    public NativeExpressAdHandler(nativeexpress.NativeExpressListener nativeExpressListener) {
        this.listener = nativeExpressListener;
    }

    @Override
    public void onSizeChanged(float width, float height) {
        // Both this and onError record the info-flow cost before forwarding, so a load that ends
        // either way updates the timing that onShow reads.
        AdBizStatManager.getInstance().recordInfoFlowCost();
        if (this.listener != null) {
            this.listener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onError(admodel.AdErrorInfo hzAdError) {
        AdBizStatManager.getInstance().recordInfoFlowCost();
        if (this.listener != null) {
            this.listener.onError(hzAdError);
        }
        // The listener has already been handed the error, and only after that is its type set to 4
        // for the report below.
        hzAdError.setErrorType(4);

        // Each field falls back to an empty value when no ad was set, so errors before any show
        // are still reported.
        AdStatReporter.reportError("nativeExpress", adInfo != null ? adInfo.getSlotId() : "",
                adInfo != null ? adInfo.getAdSource() : "", adInfo != null ? adInfo.getAdStyle() : "",
                adInfo != null ? adInfo.getAdClass() != null ? adInfo.getAdClass().getName() : "" : "",
                adInfo != null ? adInfo.getEcpm() : 0, hzAdError);

        AdErrorReporter.getInstance().flushPendingStats();
    }

    @Override
    public void onShow(admodel.AdInfo hzAdInfo) {
        adInfo = hzAdInfo;
        if (this.listener != null) {
            this.listener.onShow(hzAdInfo);
        }
        // Stamped for later durations: an ad shown at 10000 ms and clicked at 13500 ms reports
        // 3500.
        showTime = System.currentTimeMillis();
        AdStatReporter.reportNode("nativeExpress", adInfo,
                "HZ_AD_STAT_NODE_SHOW", AdBizStatManager.getInstance().getInfoFlowCostTime(),
                AdBizStatManager.getInstance().getLoadInfoFlowTime(), AdBizStatManager.getInstance().getInfoFlowStartTime());

        AdErrorReporter.getInstance().flushPendingStats();

        AdStatReporter.reportAdShow(HZAdType.FEED.indexOf(), adInfo);
        // Cached ads get an upload report in addition to the show report.
        if (hzAdInfo.isCached()) {
            AdStatReporter.reportAdUpload("nativeExpress", adInfo);
        }
    }

    @Override
    public void onClick(boolean repeat) {
        if (!repeat) {
            // A first non-repeat click on ad "A" reports a node, and a second click on "A" is
            // skipped. After the ad changes to "B", a click reports again.
            if (!adInfo.getAdId().equals(lastAdKey)) {
                lastAdKey = adInfo.getAdId();
                // Without a recorded show, the click time becomes the show time, giving a duration
                // of 0.
                if (showTime <= 0) {
                    showTime = System.currentTimeMillis();
                }
                long clickTime = System.currentTimeMillis();
                AdStatReporter.reportNode("nativeExpress", adInfo,
                        "HZ_AD_STAT_NODE_CLICK", clickTime - showTime, showTime, clickTime);
            }
        }
        // This runs on every click, including repeat clicks.
        reportEvent();
    }

    /**
     * 设置广告信息
     *
     * @param adInfo 广告信息
     */
    public void setAdInfo(admodel.AdInfo adInfo) {
        // Lets the caller provide the ad before onShow, so an early click has an id to compare.
        this.adInfo = adInfo;
    }

    @Override
    public void onClose() {
        // Same fallback as for clicks: a close with no show reports a duration of 0.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }

        long closeTime = System.currentTimeMillis();
        AdStatReporter.reportNode("nativeExpress", adInfo,
                "HZ_AD_STAT_NODE_CLOSE", closeTime - showTime, showTime, closeTime);
        if (this.listener != null) {
            // The listener is told about the close only after the close node has been reported.
            this.listener.onClose();
        }
    }

    @Override
    public void reportEvent() {
        // 上报统计事件
        EventStats.logActionWithCallback(6, "11", new listener.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                Log.d("feed", "event success ===>" + json);
            }

            @Override
            public void onFail(String json) {
                Log.d("feed", "event fail ===>" + json);

            }
        });
        // The event is logged with fixed arguments, and its result is only written to the "feed"
        // log. The listener's reportEvent is called at once, without waiting for that callback.
        if (this.listener != null) {
            this.listener.reportEvent();

        }
    }
}
