/*
 * Passes each ad-source callback on to an optional delegate listener. For load and bidding
 * failures it also sends an error report tagged with the ad space type given at construction. The
 * delegate may be null, and then only the reporting happens. Load failures are reported only when
 * the AdInfo asks for it.
 */
package app.ads.video;

import adspace.AdSpaceCallback;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import com.hz.ad.sdk.stat.AdStatReporter;

/**
 * <p>
 * 广告事件回调封装
 */
public class AdSpaceCallbackForwarder implements AdSpaceCallback {

    public static final String AD_SOURCE_CALLBACK = "广告源回调";

    /**
     * Delegate that receives every callback. It may be null, and each forwarding method checks it
     * before calling.
     */
    public AdSpaceCallback listener;
    /**
     * Passed unchanged as the first argument of each error report, to tag it with its ad space.
     */
    public String adSpaceType;

    public AdSpaceCallbackForwarder(String adSpaceType, AdSpaceCallback listener) {
        this.adSpaceType = adSpaceType;
        this.listener = listener;
    }

    @Override
    public void onAdSourceAttempt(AdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceAttempt(adInfo);
        }
    }

    @Override
    public void onAdSourceBiddingFilled(AdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceBiddingFilled(adInfo);
        }
    }

    @Override
    public void onAdSourceLoadFilled(AdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceLoadFilled(adInfo);
        }
    }

    @Override
    public void onAdSourceLoadFail(AdInfo adInfo, AdErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdSourceLoadFail(adInfo, errorInfo);
        }
        // The delegate is notified before the report. adInfo is read here without a null check, so
        // callers must pass a non-null AdInfo. A missing platform is sent as an empty name.
        if (adInfo.shouldReportError()) {
            AdStatReporter.reportError(adSpaceType, adInfo.getAdId(), adInfo.getUnitId(), adInfo.getAdSourceType(), adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "", adInfo.getChannel(), errorInfo);
        }
    }

    @Override
    public void onAdSourceBiddingAttempt(AdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceBiddingAttempt(adInfo);
        }
    }

    @Override
    public void onAdSourceBiddingFail(AdInfo adInfo, AdErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdSourceBiddingFail(adInfo, errorInfo);
        }
        // Unlike load failures, bidding failures are always reported and accept a null adInfo,
        // which sends empty fields and channel 0.
        AdStatReporter.reportError(adSpaceType, adInfo != null ? adInfo.getAdId() : "", adInfo != null ? adInfo.getUnitId() : "", adInfo != null ? adInfo.getAdSourceType() : "", adInfo != null && adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "", adInfo != null ? adInfo.getChannel() : 0, errorInfo);
    }
}
