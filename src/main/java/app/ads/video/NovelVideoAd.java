/*
 * Wraps a NovelVideoCallback, forwards every playback callback to it and reports each stage under
 * the "novelVideo" scene. recordDuration must run before onAdShow, because it fills startTime and
 * playDuration, which the show node sends. onAdShow stamps showTime, and play end, reward, skip,
 * close and click all measure their durations from it. Both error callbacks report through
 * reportVideoError with a fixed space id.
 */
package app.ads.video;

import admodel.AdErrorInfo;
import admodel.AdInfo;
import app.ads.novel.NovelVideoCallback;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.AdStatReporter;

public class NovelVideoAd implements NovelVideoCallback {
    public NovelVideoCallback listener;
    public AdInfo adInfo;

    /**
     * Milliseconds at show; zero until onAdShow or the first later event fills it in.
     */
    public long showTime;
    /**
     * Milliseconds from the novel load time to recordDuration; 0 if recordDuration was never
     * called.
     */
    public long playDuration;
    /**
     * The time recordDuration ran; it is sent with the show node.
     */
    public long startTime;

    public NovelVideoAd(NovelVideoCallback listener) {
        this.listener = listener;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        this.adInfo = adInfo;
        showTime = System.currentTimeMillis();
        // The show node sends the load-to-start duration, the load time and the start time instead
        // of a show-relative duration.
        AdStatReporter.reportNode(
                "novelVideo",
                this.adInfo,
                "HZ_AD_STAT_NODE_SHOW",
                playDuration,
                AdBizStatManager.getInstance().getLoadNovelTime(),
                startTime
        );
        if (this.listener != null) {
            listener.onAdShow(adInfo);
        }
    }

    @Override
    public void recordDuration() {
        if (this.listener != null) {
            listener.recordDuration();
        }
        startTime = System.currentTimeMillis();
        // For example, a load at 10000 ms and this call at 12500 ms give a playDuration of 2500.
        playDuration = startTime - AdBizStatManager.getInstance().getLoadNovelTime();
    }

    @Override
    public void onPlayEnd() {
        // If the show was never seen, showTime becomes now, so the duration is about 0; the same
        // fallback guards reward, skip, close and click.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long playEnd = System.currentTimeMillis();
        // For example, a show at 2000 ms and an end at 32000 ms report 30000, 2000 and 32000.
        AdStatReporter.reportNode(
                "novelVideo",
                this.adInfo,
                "HZ_AD_STAT_NODE_PLAY_END",
                playEnd - showTime,
                showTime,
                playEnd
        );
        if (this.listener != null) {
            listener.onPlayEnd();
        }
    }

    @Override
    public void onPlayReward() {
        // Uses the same fallback and show-relative duration as play end.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long playReward = System.currentTimeMillis();
        AdStatReporter.reportNode(
                "novelVideo",
                this.adInfo,
                "HZ_AD_STAT_NODE_PLAY_REWARD",
                playReward - showTime,
                showTime,
                playReward
        );
        if (this.listener != null) {
            listener.onPlayReward();
        }
    }

    @Override
    public void onAdSkip() {
        // A skip is timed from the show, just as close and click are.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long skipTime = System.currentTimeMillis();
        AdStatReporter.reportNode(
                "novelVideo",
                this.adInfo,
                "HZ_AD_STAT_NODE_SKIP",
                skipTime - showTime,
                showTime,
                skipTime
        );
        if (this.listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void onRenderError(AdErrorInfo error) {
        // In both error callbacks the listener is notified before the error is reported.
        if (this.listener != null) {
            listener.onRenderError(error);
        }

        final AdInfo ai = adInfo;
        // Missing adInfo gives empty request and placement ids, but the error is still reported.
        final String requestId = ai != null ? ai.getRequestId() : "";
        final String scene = "novelVideo";
        // The space id is always the literal "novel", not the ad's slot id.
        final String spaceId = "novel";
        final String adId = ai != null ? ai.getPlacementId() : "";
        AdStatReporter.reportVideoError(scene, requestId, spaceId, adId, error);
    }

    @Override
    public void onAdError(AdErrorInfo error) {
        if (this.listener != null) {
            listener.onAdError(error);
        }

        final AdInfo ai = adInfo;
        final String requestId = ai != null ? ai.getRequestId() : "";
        final String scene = "novelVideo";
        final String spaceId = "novel";
        final String adId = ai != null ? ai.getPlacementId() : "";
        AdStatReporter.reportVideoError(scene, requestId, spaceId, adId, error);
    }

    @Override
    public void onAdClose() {
        // The close node follows the same show-relative timing.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long closeTime = System.currentTimeMillis();
        AdStatReporter.reportNode(
                "novelVideo",
                this.adInfo,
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
    public void onAdClick() {
        // Unlike the draw presenter, every click is reported, with no cache or same-id check.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long clickTime = System.currentTimeMillis();
        AdStatReporter.reportNode(
                "novelVideo",
                this.adInfo,
                "HZ_AD_STAT_NODE_CLICK",
                clickTime - showTime,
                showTime,
                clickTime
        );
        if (this.listener != null) {
            listener.onAdClick();
        }
    }
}
