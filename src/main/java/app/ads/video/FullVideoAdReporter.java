/*
 * Wraps a full-screen video ad listener. Each callback is passed on to an optional delegate, and
 * most also send a timed stat node tagged "fullVideo". State is shared across calls: onAdLoaded
 * records the load timing, onShow stores the AdInfo and the show time, and later close, click,
 * reward and play-end events measure their durations from that show time. The expected order is
 * onAdLoaded, then onShow, then playback events. An event arriving before onShow takes the current
 * time as its start, so its duration is 0. Errors and play failures send error reports, and clicks
 * trigger an action event upload.
 */
package app.ads.video;

import android.util.Log;

import com.hz.ad.sdk.type.HZAdType;

import app.stat.event.EventStats;
import listener.ResponseCallback;
import adlistener.AdEventListener;
import adlistener.VideoAdListener;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import aderror.AdErrorReporter;
import com.hz.ad.sdk.stat.AdStatReporter;

/**
 * 全屏视频广告回调转发与事件统计
 */
public class FullVideoAdReporter implements VideoAdListener, AdEventListener {

    /**
     * Optional delegate; every callback checks it for null before forwarding.
     */
    public VideoAdListener listener;
    /**
     * Ad id of the last reported click. A later click with the same id is not reported again by
     * this instance.
     */
    public String lastClickKey;
    /**
     * Set by onShow or setAdInfo and read by every stat report.
     */
    public AdInfo adInfo;
    /**
     * startTime is the show time and stays 0 until onShow. loadCost is the gap from the load start
     * to the ad being loaded, and loadEndTime is that loaded time; both stay 0 until onAdLoaded.
     */
    public long loadCost, startTime, loadEndTime;

    public FullVideoAdReporter(VideoAdListener videoAdListener) {
        listener = videoAdListener;
    }

    @Override
    public void onVideoClose(long duration) {
        // With no recorded show time, the start becomes now, so the duration is 0. Without this,
        // currentTime minus 0 would report the whole epoch in milliseconds.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();
        AdStatReporter.reportNode("fullVideo", adInfo, "HZ_AD_STAT_NODE_CLOSE", currentTime - startTime, startTime, currentTime);
        if (listener != null) {
            // The delegate gets the wrapper's own show-to-close time, not the duration passed in.
            listener.onVideoClose(currentTime - startTime);
        }
    }

    @Override
    public void onShow(AdInfo adInfo) {
        this.adInfo = adInfo;
        // This show time is the start for the close, click, reward and play-end durations.
        startTime = System.currentTimeMillis();
        // The show node carries the load values from onAdLoaded, not time since
        // show. Pending stats are flushed only after it.
        AdStatReporter.reportNode("fullVideo", this.adInfo, "HZ_AD_STAT_NODE_SHOW", loadCost, AdBizStatManager.getInstance().getLoadFullVideoTime(), loadEndTime);
        AdErrorReporter.getInstance().flushPendingStats();
        AdStatReporter.reportAdShow(HZAdType.FULL_VIDEO.indexOf(), this.adInfo);
        if (listener != null) {
            listener.onShow(adInfo);
        }


    }

    @Override
    public void onVideoStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onAdError(AdErrorInfo error) {
        if (listener != null) {
            listener.onAdError(error);
        }

        // The type is set after the delegate call, on the same error object the delegate received.
        error.setErrorType(4);
        // An error before onShow or setAdInfo leaves adInfo null, so the report has empty fields
        // and channel 0.
        AdStatReporter.reportError("fullVideo", adInfo != null ? adInfo.getAdId() : "", adInfo != null ? adInfo.getUnitId() : "", adInfo != null ? adInfo.getAdSourceType() : "", adInfo != null && adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "", adInfo != null ? adInfo.getChannel() : 0, error);


    }

    @Override
    public void onPlayFailed(AdErrorInfo error) {
        if (listener != null) {
            listener.onPlayFailed(error);
        }

        // The play error report carries no unit id or channel. Pending stats are flushed only
        // after it.
        AdStatReporter.reportPlayError("fullVideo", this.adInfo != null ? this.adInfo.getAdId() : "", this.adInfo != null && this.adInfo.getPlatform() != null ? this.adInfo.getPlatform().getName() : "", this.adInfo != null ? this.adInfo.getAdSourceType() : "", error);
        AdErrorReporter.getInstance().flushPendingStats();
    }

    @Override
    public void onVideoClick(boolean repeat) {
        // adInfo must be set by onShow or setAdInfo first. A click is reported once per click key.
        // Repeated clicks are not reported but still upload the event.
        if (!repeat && !this.adInfo.getAdId().equals(lastClickKey)) {
            lastClickKey = this.adInfo.getAdId();
            if (startTime <= 0) {
                startTime = System.currentTimeMillis();
            }
            long currentTime = System.currentTimeMillis();
            AdStatReporter.reportNode("fullVideo", this.adInfo, "HZ_AD_STAT_NODE_CLICK", currentTime - startTime, startTime, currentTime);
        }
        uploadEvent();
    }

    @Override
    public void onReward(long duration) {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();
        // The reward node's duration is measured from the show time, not taken from the duration
        // argument.
        AdStatReporter.reportNode("fullVideo", this.adInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", currentTime - startTime, startTime, currentTime);
        if (listener != null) {
            // As in onVideoClose, the delegate gets the measured time in place of the passed
            // duration.
            listener.onReward(currentTime - startTime);
        }
    }

    @Override
    public void onAdExposed() {
        if (listener != null) {
            listener.onAdExposed();
        }
    }

    @Override
    public void uploadEvent() {

        // The results of the action event are only logged. The delegate call below does not depend
        // on them.
        EventStats.logActionWithCallback(6, "3", new ResponseCallback() {
            @Override
            public void onFail(String errMsg) {
                Log.d("zhangsan", "event fail ===>" + errMsg);
            }

            @Override
            public void onSuccess(String success) {
                Log.d("zhangsan", "event success ===>" + success);
            }
        });

        if (listener != null) {
            listener.uploadEvent();
        }
    }

    /**
     * Lets a caller supply the AdInfo without onShow, which onVideoClick needs before it can read
     * the ad id.
     */
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            // The delegate is notified before loadEndTime and loadCost are recorded, so they are
            // still at their old values during that call.
            listener.onAdLoaded();
        }
        // 记录加载完成时间及加载耗时
        loadEndTime = System.currentTimeMillis();
        // For example, a load started at 1000 ms and done at 3500 ms gives a loadCost of 2500.
        loadCost = loadEndTime - AdBizStatManager.getInstance().getLoadFullVideoTime();
    }

    @Override
    public void onPlayEnd() {
        // Unlike close and reward, the delegate is called here before the node is reported and
        // gets no duration.
        if (listener != null) {
            listener.onPlayEnd();
        }
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();
        AdStatReporter.reportNode("fullVideo", this.adInfo, "HZ_AD_STAT_NODE_PLAY_END", currentTime - startTime, startTime, currentTime);
    }

    @Override
    public void onSkip() {
        // Skip reuses the show node timing, so it reports the load time rather than watch
        // time.
        AdStatReporter.reportNode("fullVideo", this.adInfo, "HZ_AD_STAT_NODE_SKIP", loadCost, AdBizStatManager.getInstance().getLoadFullVideoTime(), loadEndTime);
        if (listener != null) {
            listener.onSkip();
        }
    }
}
