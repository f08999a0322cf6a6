/*
 * Relays draw-video ad callbacks to an optional DrawAdListener and reports each stage to
 * AdStatReporter under the "drawvideo" scene. onAdShow records showTime in milliseconds, and click
 * and close measure their durations from it. A click is reported at most once per ad id, and only
 * when it is not a cached click. Error and show paths flush pending stats through AdLogSender
 * after reporting, so those records go out right away.
 */
package app.ads.video;

import android.util.Log;

import com.hz.ad.sdk.type.HZAdType;

import app.ads.callback.DrawAdListener;
import app.ads.callback.VideoAdCallback;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import listener.ResponseCallback;
import app.stat.event.EventStats;
import com.hz.ad.sdk.stat.AdBizStatManager;
import aderror.AdErrorReporter;
import com.hz.ad.sdk.stat.AdStatReporter;

public class DrawAdPresenter implements DrawAdListener, VideoAdCallback {
    /**
     * May be null; every forward checks it first, so the presenter still reports stats without a
     * listener.
     */
    public DrawAdListener listener;
    public AdInfo adInfo;
    /**
     * Id of the last ad whose click was reported; a second click on the same id skips the click
     * node.
     */
    public String lastAdId;
    /**
     * Zero until onAdShow runs, unless a click or close has already filled it in.
     */
    public long showTime;

    public DrawAdPresenter(DrawAdListener listener) {
        this.listener = listener;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        this.adInfo = adInfo;
        if (this.listener != null) {
            listener.onAdShow(adInfo);
        }

        showTime = System.currentTimeMillis();

        // The show node carries the three timings kept by AdBizStatManager rather than a
        // show-relative duration.
        AdStatReporter.reportNode(
                "drawvideo",
                adInfo,
                "HZ_AD_STAT_NODE_SHOW",
                AdBizStatManager.getInstance().getDrawCostTime(),
                AdBizStatManager.getInstance().getLoadDrawTime(),
                AdBizStatManager.getInstance().getInfoFlowCostTime()
        );

        // Pending stats are flushed before the show is recorded for the DRAW type index.
        AdErrorReporter.getInstance().flushPendingStats();
        AdStatReporter.reportAdShow(HZAdType.DRAW.indexOf(), adInfo);
        // The info-flow report is sent only for ads flagged as having skipped the request upload.
        if (adInfo.isRequestUploadSkipped()) {
            AdStatReporter.reportAdUpload("drawvideo", adInfo);
        }
    }

    @Override
    public void onAdClick(boolean repeat) {
        // Repeat clicks and clicks on the same ad id send no click node, but reportEvent
        // below still runs for every click.
        if (!repeat && !adInfo.getAdId().equals(lastAdId)) {
            lastAdId = adInfo.getAdId();
            // Without a prior show, showTime becomes now, so the reported duration is about 0
            // instead of the full epoch time.
            if (showTime <= 0) {
                showTime = System.currentTimeMillis();
            }
            long clickTime = System.currentTimeMillis();
            // For example, a show at 1000 ms and a click at 4500 ms give a duration of 3500,
            // followed by 1000 and 4500.
            AdStatReporter.reportNode(
                    "drawvideo",
                    adInfo,
                    "HZ_AD_STAT_NODE_CLICK",
                    clickTime - showTime,
                    showTime,
                    clickTime
            );
        }

        //上报事件
        reportEvent();
    }

    @Override
    public void onAdClose() {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long closeTime = System.currentTimeMillis();
        // The duration is measured from the show, like the click node.
        AdStatReporter.reportNode(
                "drawvideo",
                adInfo,
                "HZ_AD_STAT_NODE_CLOSE",
                closeTime - showTime,
                showTime,
                closeTime
        );

        if (this.listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdError(AdErrorInfo hzAdError) {
        // The draw cost is recorded on failure and on render success alike, so either outcome
        // closes the timing.
        AdBizStatManager.getInstance().recordDrawCost();

        if (this.listener != null) {
            listener.onAdError(hzAdError);
        }

        // The type is set only after the listener has been called, so the listener runs before the
        // type changes.
        hzAdError.setErrorType(4);

        AdInfo ai = adInfo;
        // With no adInfo, the error is still reported, with empty strings and a source id of 0.
        String requestId = ai != null ? ai.getRequestId() : "";
        String scene = "drawvideo";
        String spaceId = ai != null ? ai.getSlotId() : "";
        String adId = ai != null ? ai.getPlacementId() : "";
        String platform = ai != null && ai.getPlatform() != null ? ai.getPlatform().getName() : "";
        int sdkVersion = ai != null ? ai.getSourceId() : 0;
        AdStatReporter.reportError(scene, requestId, spaceId, adId, platform, sdkVersion, hzAdError);
        // The flush runs after the error report so the error record is included.
        AdErrorReporter.getInstance().flushPendingStats();
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        AdBizStatManager.getInstance().recordDrawCost();
        if (this.listener != null) {
            listener.onRenderSuccess(width, height);
        }
    }

    /**
     * Logs the action asynchronously; the callback only writes to the log, and the listener is
     * notified without waiting for it.
     */
    @Override
    public void reportEvent() {
        //上报事件
        EventStats.logActionWithCallback(6, "11", new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("feed", "event success ===>" + result);
            }

            @Override
            public void onFail(String message) {
                Log.d("feed", "event fail ===>" + message);
            }
        });
        if (this.listener != null) {
            listener.reportEvent();
        }
    }
}
