/*
 * Wraps an interstitial listener, passing each lifecycle callback on to it when it is not null and
 * reporting statistics for the same event. On ready, the load time is measured from the time the
 * manager recorded for the interstitial load. On show, the shown ad info replaces any earlier
 * value and the show time is stored. Later close, click, skip and play-end reports measure their
 * duration from that show time. Pending cached statistics are flushed after a show or a failed
 * show.
 */
package app.ads.video;

import android.util.Log;

import app.stat.event.EventStats;
import com.hz.ad.sdk.stat.AdBizStatManager;
import aderror.AdErrorReporter;
import com.hz.ad.sdk.stat.AdStatReporter;
import com.hz.ad.sdk.type.HZAdType;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import adlistener.AdEventListener;
import adlistener.InterstitialAdListener;
import listener.ResponseCallback;

public class AdLoadCallback implements InterstitialAdListener, AdEventListener {

    public AdInfo adInfo;
    public InterstitialAdListener listener;
    /**
     * Set on show. Until then it is zero, and the later node reports use the current time, so
     * their duration is 0.
     */
    public long startTime;
    /**
     * Milliseconds from the recorded load start to ready. A load started at 1000 and ready at 1800
     * gives 800, which is reported with the show node.
     */
    public long loadTime;
    public long eventTime;
    /**
     * Creative id of the last reported click, so repeated clicks on the same creative report
     * only one click.
     */
    public String lastClickId;

    public AdLoadCallback(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAdInfo(AdInfo hzAdInfo) {
        adInfo = hzAdInfo;
    }

    @Override
    public void onAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
        eventTime = System.currentTimeMillis();
        loadTime = eventTime - AdBizStatManager.getInstance().getLoadInterstitialTime();

    }

    @Override
    public void onAdFailed(AdErrorInfo adErrorInfo) {
        if (listener != null) listener.onAdFailed(adErrorInfo);
        // The error type is set after the listener is notified, so the listener sees the original
        // type. The report uses empty strings and an ecpm of 0 when no ad info is set.
        adErrorInfo.setErrorType(4);
        AdStatReporter.reportAdError("interstitial", adInfo != null ? adInfo.getPlacementId() : "", adInfo != null ? adInfo.getAdSource() : "", adInfo != null ? adInfo.getUnitId() : "", (adInfo != null && adInfo.getAdClass() != null) ? adInfo.getAdClass().getName() : "", adInfo != null ? adInfo.getEcpm() : 0, adErrorInfo);
    }

    @Override
    public void onAdClosed() {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        AdStatReporter.reportNode("interstitial", adInfo, "HZ_AD_STAT_NODE_CLOSE", now - startTime, startTime, now);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdClick(boolean repeat) {
        // A first click counts, once per creative
        if (!repeat) {
            // lastClickId starts as null, so the first click always counts.
            if (!adInfo.getAdId().equals(lastClickId)) {
                lastClickId = adInfo.getAdId();
                if (startTime <= 0) {
                    startTime = System.currentTimeMillis();
                }
                long now = System.currentTimeMillis();
                AdStatReporter.reportNode("interstitial", adInfo, "HZ_AD_STAT_NODE_CLICK", now - startTime, startTime, now);
            }

        }
        // Runs on every click, repeated or not.
        onAdEvent();
    }

    @Override
    public void onAdShow(AdInfo hzAdInfo) {
        adInfo = hzAdInfo;
        startTime = System.currentTimeMillis();
        // Uses the timings from onAdReady rather than startTime. If no ready came first, loadTime
        // and eventTime are still 0.
        AdStatReporter.reportNode("interstitial", adInfo, "HZ_AD_STAT_NODE_SHOW", loadTime, AdBizStatManager.getInstance().getLoadInterstitialTime(), eventTime);
        AdStatReporter.reportAdShow(HZAdType.INTERSTITIAL.indexOf(), adInfo);
        AdErrorReporter.getInstance().flushPendingStats();
        // The upload report is sent only for ads that ask for it.
        if (hzAdInfo.shouldReport()) {
            AdStatReporter.reportAdUpload("interstitial", adInfo);
        }
        if (listener != null) {
            listener.onAdShow(hzAdInfo);
        }
    }

    @Override
    public void onAdEvent() {
        // Logs action 6; the callback only writes the outcome to the debug log.
        EventStats.logActionWithCallback(6, "6", new ResponseCallback() {
            @Override
            public void onFail(String msg) {
                Log.d("插屏","event fail ===>"+msg);
            }

            @Override
            public void onSuccess(String msg) {
                Log.d("插屏","event success ===>"+msg);
            }
        });
        if (listener != null) {
            listener.onAdEvent();
        }
    }

    @Override
    public void onSkip() {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        AdStatReporter.reportNode("interstitial", adInfo, "HZ_AD_STAT_NODE_SKIP", now - startTime, startTime, now);
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onPlayEnd() {
        // Here the listener is notified before the report, unlike in onSkip and onAdClosed.
        if (listener != null) listener.onPlayEnd();
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        AdStatReporter.reportNode("interstitial", adInfo, "HZ_AD_STAT_NODE_PLAY_END", now - startTime, startTime, now);
    }

    @Override
    public void onShowFailed(AdErrorInfo adErrorInfo) {
        if (listener != null) listener.onShowFailed(adErrorInfo);
        AdStatReporter.reportShowError("interstitial", adInfo != null ? adInfo.getPlacementId() : "", (adInfo != null && adInfo.getAdClass() != null) ? adInfo.getAdClass().getName() : "", adInfo != null ? adInfo.getUnitId() : "", adErrorInfo);
        // Flushed after the show error is reported, so that report is queued before the flush.
        AdErrorReporter.getInstance().flushPendingStats();
    }

}
