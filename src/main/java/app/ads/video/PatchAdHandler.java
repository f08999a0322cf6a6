/*
 * Wraps a patch ad listener so that each ad callback is forwarded to it and also reported as
 * statistics tagged "patch". onShow stores the ad in adInfo and stamps showTime, which onClick and
 * onClose use to measure their durations. The show report takes its timings from
 * AdBizStatManager's patch values, which onSizeChanged and onError update through recordPatchCost.
 * setAdInfo can supply the ad before a show, so that clicks have an id to compare.
 */
package app.ads.video;

import android.util.Log;

import com.hz.ad.sdk.stat.AdBizStatManager;
import aderror.AdErrorReporter;
import com.hz.ad.sdk.stat.AdStatReporter;
import app.stat.event.EventStats;
import com.hz.ad.sdk.type.HZAdType;

public class PatchAdHandler implements patch.PatchAdListener, patch.PatchAdCallback {
    /**
     * Ad from onShow or setAdInfo. While it is null, onError reports empty fields and an eCPM of
     * 0.
     */
    public admodel.AdInfo adInfo;
    /**
     * Wrapped listener. When it is null, callbacks are reported but not forwarded.
     */
    public patch.PatchAdListener listener;
    /**
     * Epoch milliseconds of the last show. It is 0 until onShow runs.
     */
    public long showTime;
    /**
     * Ad id of the last click that produced a click node.
     */
    public String lastAdKey;

    public PatchAdHandler(patch.PatchAdListener patchAdListener) {
        this.listener = patchAdListener;
    }

    @Override
    public void onShow(admodel.AdInfo hzAdInfo) {
        adInfo = hzAdInfo;
        if (this.listener != null) {
            this.listener.onShow(hzAdInfo);
        }
        showTime = System.currentTimeMillis();
        // The show duration comes from the patch cost recorded earlier by onSizeChanged or
        // onError, not from showTime.
        AdStatReporter.reportNode("patch", adInfo,
                "HZ_AD_STAT_NODE_SHOW", AdBizStatManager.getInstance().getPatchCostTime(),
                AdBizStatManager.getInstance().getLoadPatchTime(), AdBizStatManager.getInstance().getPatchEndTime());

        AdErrorReporter.getInstance().flushPendingStats();

        AdStatReporter.reportAdShow(HZAdType.PATCH.indexOf(), adInfo);

        // Cached ads are also reported as uploaded, on top of the show report.
        if (hzAdInfo.isCached()) {
            AdStatReporter.reportAdUpload("patch", adInfo);
        }
    }

    @Override
    public void onSizeChanged(float width, float height) {
        // Records the patch cost before forwarding, so the value onShow reads reflects this point.
        AdBizStatManager.getInstance().recordPatchCost();
        if (this.listener != null) {
            this.listener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onError(admodel.AdErrorInfo hzAdError) {
        AdBizStatManager.getInstance().recordPatchCost();
        if (this.listener != null) {
            this.listener.onError(hzAdError);
        }
        // The type is set to 4 only after the listener has received the error, and the report
        // below uses the updated type.
        hzAdError.setErrorType(4);

        // Each field falls back to an empty string or 0 when no ad is known.
        AdStatReporter.reportError("patch", adInfo != null ? adInfo.getSlotId() : "",
                adInfo != null ? adInfo.getAdSource() : "", adInfo != null ? adInfo.getAdStyle() : "",
                adInfo != null ? adInfo.getAdClass() != null ? adInfo.getAdClass().getName() : "" : "",
                adInfo != null ? adInfo.getEcpm() : 0, hzAdError);

        // Flushes pending error statistics immediately after the report.
        AdErrorReporter.getInstance().flushPendingStats();
    }

    /**
     * 设置广告信息
     *
     * @param adInfo 广告信息
     */
    public void setAdInfo(admodel.AdInfo adInfo) {
        // Lets the caller provide the ad before onShow.
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(boolean repeat) {
        if (!repeat) {
            // There is one click report per ad key, and adInfo must be set before a first
            // click.
            if (!adInfo.getAdId().equals(lastAdKey)) {
                lastAdKey = adInfo.getAdId();
                // If no show was stamped, the click time serves as the show time. For example, a
                // click at 5000 ms then reports a duration of 0 with start and end both 5000.
                if (showTime <= 0) {
                    showTime = System.currentTimeMillis();
                }
                long clickTime = System.currentTimeMillis();
                AdStatReporter.reportNode("patch", adInfo,
                        "HZ_AD_STAT_NODE_CLICK", clickTime - showTime, showTime, clickTime);
            }
        }
        // reportEvent runs for every click, repeated or not.
        reportEvent();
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
        // The listener is notified right after the event is queued. The event's success or failure
        // is only written to the "feed" log.
        if (this.listener != null) {
            this.listener.reportEvent();
        }
    }

    @Override
    public void onClose() {
        // A close with no prior show reports a duration of 0.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }

        long closeTime = System.currentTimeMillis();
        AdStatReporter.reportNode("patch", adInfo,
                "HZ_AD_STAT_NODE_CLOSE", closeTime - showTime, showTime, closeTime);
        // Forwarded only after the close node is reported.
        if (this.listener != null) {
            this.listener.onClose();
        }
    }
}
