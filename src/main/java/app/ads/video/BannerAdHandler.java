/*
 * Wraps an AdListener for banner ads, forwarding each callback to the wrapped listener and
 * reporting timing and error statistics around it. onBannerLoaded records loadEndTime and the load
 * duration, which onAdShown then reports together with the recorded banner load start time.
 * onAdShown also sets startTime, which the close and click reports measure from. adInfo is
 * set by setAdInfo or onAdShown and read by the error paths, which fall back to empty strings or
 * zero when it is null.
 */
package app.ads.video;

import android.util.Log;

import com.hz.ad.sdk.type.HZAdType;

import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.AdStatReporter;
import aderror.AdErrorReporter;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import app.stat.event.EventStats;
import listener.ResponseCallback;
import adlistener.AdEventListener;
import listener.AdListener;

public class BannerAdHandler implements AdListener, AdEventListener {

    public AdListener listener;
    public AdInfo adInfo;
    /**
     * Milliseconds from the manager's recorded banner load time to onBannerLoaded; stays zero
     * until a load completes.
     */
    public long loadDuration;
    public long loadEndTime;
    public long startTime;
    /**
     * Key of the last ad a click node was reported for, so repeated clicks on the same ad
     * reports only once.
     */
    public String lastAdKey;

    public BannerAdHandler(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        // If onAdShown never ran, startTime becomes now, so the reported duration is 0 rather than
        // time since the epoch.
        if (startTime <= 0L) {
            startTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        AdStatReporter.reportNode("banner", adInfo, "HZ_AD_STAT_NODE_CLOSE", now - startTime, startTime, now);
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {
        if (this.listener != null) {
            this.listener.onAdError(errorInfo);
        }

        String slotId = "";
        if (adInfo != null) {
            slotId = adInfo.getSlotId();
        }

        String platform = "";
        if (adInfo != null && adInfo.getPlatform() != null) {
            platform = adInfo.getPlatform().getName();
        }
        String adSource = "";
        if (adInfo != null) {
            adSource = adInfo.getAdSource();
        }

        AdStatReporter.reportLoadError("banner", slotId, platform, adSource, errorInfo);
        // The stat cache is flushed after the error report, as onAdShown does after its show node.
        AdErrorReporter.getInstance().flushPendingStats();
    }

    public void setAdInfo(AdInfo ad) {
        adInfo = ad;
    }

    @Override
    public void onAdShown(AdInfo adInfo) {
        this.adInfo = adInfo;
        startTime = System.currentTimeMillis();
        // Example: load time 1000 and onBannerLoaded at 1300 give loadDuration 300 and loadEndTime
        // 1300. Those load figures are reported here, not the moment of showing.
        AdStatReporter.reportNode("banner", this.adInfo, "HZ_AD_STAT_NODE_SHOW", loadDuration, AdBizStatManager.getInstance().getLoadBannerTime(), loadEndTime);
        AdErrorReporter.getInstance().flushPendingStats();
        AdStatReporter.reportAdShow(HZAdType.BANNER.indexOf(), this.adInfo);
        if (listener != null) {
            listener.onAdShown(adInfo);
        }
    }

    @Override
    public void onBannerClicked() {

        EventStats.logActionWithCallback(6, "5", new ResponseCallback() {
            @Override
            public void onFail(String msg) {
                Log.d("jdoe","event fail ===>" + msg);
            }

            @Override
            public void onSuccess(String msg) {
                Log.d("jdoe","event success ===>" + msg);
            }
        });
        if (listener != null) {
            listener.onBannerClicked();
        }
    }

    @Override
    public void onBannerLoaded() {
        if (listener != null) {
            listener.onBannerLoaded();
        }
        // Timing is recorded after forwarding, so the listener's onBannerLoaded runs before
        // loadEndTime is set.
        loadEndTime = System.currentTimeMillis();
        loadDuration = loadEndTime - AdBizStatManager.getInstance().getLoadBannerTime();
    }

    @Override
    public void onShowError(AdErrorInfo error) {
        if (listener != null) {
            listener.onShowError(error);
        }
        // Code 4 is set after the listener has received the error, so only the report carries it.
        // The caller's error object is changed in place.
        error.setErrorType(4);
        String slotId = "";
        if (adInfo != null) {
            slotId = adInfo.getSlotId();
        }
        String adType = "";
        if (adInfo != null) {
            adType = adInfo.getAdType();
        }
        String adSource = "";
        if (adInfo != null) {
            adSource = adInfo.getAdSource();
        }
        String adProvider = "";
        if (adInfo != null && adInfo.getPlatform() != null) {
            adProvider = adInfo.getPlatform().getName();
        }
        double price = 0;
        if (adInfo != null) {
            price = adInfo.getPrice();
        }
        AdStatReporter.reportShowError("banner", slotId, adType, adSource, adProvider, price, error);
    }

    @Override
    public void onAdClick(boolean repeat) {
        // 首次点击且广告 key 变化时，记录一次点击节点
        if (!repeat && !adInfo.getAdId().equals(lastAdKey)) {
            lastAdKey = adInfo.getAdId();
            if (startTime <= 0L) {
                startTime = System.currentTimeMillis();
            }
            long now = System.currentTimeMillis();
            AdStatReporter.reportNode("banner", adInfo, "HZ_AD_STAT_NODE_CLICK", now - startTime, startTime, now);
        }
        // Every click, repeated or not, goes through onBannerClicked, even when no click
        // node was reported above.
        onBannerClicked();
    }
}
