/*
 * Wraps a TopOn ATInterstitial as a full-video adapter: the constructor builds the ad and
 * registers two SDK listeners, while load(), show() and its variants drive it through the base
 * class's activityRef, adInfo, loaded and loadSuccess state. Ad-level events (load, show, play,
 * click, close) go to the FullVideoAdReporter set by bindCallback(), and per-ad-source events
 * (attempt, bidding, fill, fail) go to the AdSpaceCallbackForwarder set by setListener(). On show,
 * the SDK's ATAdInfo is copied into the shared adInfo before callback.onShow, and getTopAdInfo()
 * builds a separate AdInfo from the ad the SDK currently has ready.
 */
package ad.topon.draw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ad.api.FullVideoAdapter;
import adbase.BaseAdapter;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import tracking.AdEventTracker;

import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.FullVideoAdReporter;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;

public class TopOnFullVideoAdapter extends BaseAdapter implements FullVideoAdapter {

    /**
     * Prefix passed to AdLogger on every event so this adapter's log lines can be filtered.
     */
    public String logTag = "topon[full] ===>";

    /**
     * Ad-level reporter; every event handler checks it for null because it is only set by
     * bindCallback() and is cleared again by destroy().
     */
    public FullVideoAdReporter callback;
    /**
     * Receives per-ad-source events from the ATAdSourceStatusListener; it stays null until
     * setListener() is called.
     */
    public AdSpaceCallbackForwarder listener;
    // showId of the last clicked impression
    public String showId;
    /**
     * Created once per adapter with adType as the placement; destroy() sets it to null, so later
     * calls that use it directly would throw.
     */
    public ATInterstitial interstitialAd;

    public TopOnFullVideoAdapter(Activity activity, String adType, String adPlatform) {
        // The adapter is registered with the base class as HZAdType.FULL_VIDEO, whatever adType
        // string is passed.
        super(activity, adType, HZAdType.FULL_VIDEO.indexOf(), adPlatform);

        this.interstitialAd = new ATInterstitial(activity, adType);

        // The listener must be attached in the constructor so that no event from the first load()
        // is missed.
        this.interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                DebugLogger.log(logTag, "[onDeeplinkCallback]");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                DebugLogger.log(logTag, "[onDownloadConfirm]");
            }


            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdClose]");

                if (callback != null) {
                    // The SDK reports no play time here, so 0L is always passed.
                    callback.onVideoClose(0L);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                DebugLogger.log(logTag, "[onInterstitialAdLoadFail]");

                // Both flags are cleared so a failed load cannot leave an earlier success visible
                // to isLoaded().
                loaded = false;
                loadSuccess = false;

                if (callback != null) {
                    // SDK error fields are copied into an AdErrorInfo in the order code,
                    // description, platform code, platform message.
                    callback.onAdError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                DebugLogger.log(logTag, "[onInterstitialAdLoaded]");

                loaded = true;

                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdShow]");
                DebugLogger.log(logTag, "[onInterstitialAdShow]showId:" + atAdInfo.getShowId());


                AdEventTracker.trackShow(interstitialAd, atAdInfo);

                // The flags are reset as soon as the impression starts, so isLoaded() returns
                // false and show() refuses a second showing of the same load.
                loaded = false;
                loadSuccess = false;

                // The shared adInfo is only filled when a callback is bound, because the callback
                // is the only reader here and was handed the same adInfo in bindCallback().
                if (callback != null) {

                    // Cache ecpm
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setEncEcpmInfo(atAdInfo.getEncEcpmInfo());
                    adInfo.setSecretId(atAdInfo.getSecretId());
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdsourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdsourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setCustomRule(atAdInfo.getCustomRule());

                    // Missing ext values become a null requestId and an expireTime of 0. If a cast
                    // fails, for example expireTimestamp is not a Long, the exception is only
                    // printed: a requestId already set is kept and expireTime keeps its earlier
                    // value.
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }

                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo.setExpireTimestamp(0L);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }
                    // Cache segmentation
                    adInfo.setSegmentId("" + atAdInfo.getSegmentId());
                    // Cache AB test
                    adInfo.setAbTestId(atAdInfo.getABTestId());

                    // Called only after every field is set, so the reporter sees the full
                    // impression data.
                    callback.onShow(adInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdVideoEnd]");

                if (callback != null) {
                    callback.onPlayEnd();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                DebugLogger.log(logTag, "[onInterstitialAdVideoError] code:" + adError.getCode() + "   msg:" + adError.getDesc());

                if (callback != null) {
                    callback.onPlayFailed(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdVideoStart]");

                if (callback != null) {
                    callback.onVideoStart();
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdClicked]");

                // Example: the first click on showId "a" reports onVideoClick(false) and records
                // "a", and any further click with "a" reports true. A click with a new id reports
                // false and replaces the record. An empty showId always reports false and leaves
                // the record as it was.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(showId)) {
                        // Same impression as the recorded showId
                        if (callback != null) {
                            callback.onVideoClick(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onVideoClick(false);
                        }

                        // Record the current showId
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    if (callback != null) {
                        callback.onVideoClick(false);
                    }
                }
            }
        });

        this.interstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                if (listener != null) {
                    // Each source event is converted with AdInfoConverter against the shared
                    // adInfo and forwarded to the listener method of the same name.
                    listener.onAdSourceAttempt(AdInfoConverter.convert(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (listener != null) {
                    listener.onAdSourceBiddingAttempt(AdInfoConverter.convert(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo fromATAdInfo, AdError atAdError) {
                if (listener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(atAdError.getCode(), atAdError.getDesc(), atAdError.getPlatformCode(), atAdError.getPlatformMSG());
                    // Bidding failures are tagged with fail type 1, which sets them apart from the
                    // load failures below (2 or 3).
                    adErrorInfo.setErrorType(1);

                    listener.onAdSourceBiddingFail(AdInfoConverter.convert(adInfo, fromATAdInfo), adErrorInfo);
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo fromATAdInfo) {
                if (listener != null) {
                    listener.onAdSourceBiddingFilled(AdInfoConverter.convert(adInfo, fromATAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError atAdError) {
                if (listener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(atAdError.getCode(), atAdError.getDesc(), atAdError.getPlatformCode(), atAdError.getPlatformMSG());

                    // Only error code "4001" gets fail type 2. Every other load-failure code gets
                    // fail type 3.
                    if ("4001".equals(atAdError.getCode())) {
                        adErrorInfo.setErrorType(2);
                    } else {
                        adErrorInfo.setErrorType(3);
                    }

                    listener.onAdSourceLoadFail(AdInfoConverter.convert(adInfo, atAdInfo), adErrorInfo);
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                if (listener != null) {
                    listener.onAdSourceLoadFilled(AdInfoConverter.convert(adInfo, atAdInfo));
                }
            }
        });
    }

    @Override
    public void bindCallback(FullVideoAdReporter callback) {
        this.callback = callback;
        // The reporter is given the adapter's own adInfo object, so the fields filled in
        // onInterstitialAdShow are visible to it without being passed again.
        this.callback.setAdInfo(adInfo);
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the ad and reporter are dropped. The listener
        // field is left as it is.
        super.destroy();
        loaded = false;

        // release
        interstitialAd = null;
        callback = null;
    }

    @Override
    public boolean isLoaded() {
        // Both the adapter flag and the SDK's own readiness must hold. A load that succeeded but
        // has since expired in the SDK therefore counts as not loaded.
        return loaded && interstitialAd.isAdReady();
    }

    @Override
    public void load() {
        // The result comes back only through the ad listener (onInterstitialAdLoaded or
        // onInterstitialAdLoadFail).
        this.interstitialAd.load();
    }

    @Override
    public void show() {
        // Precondition: loaded must be true. Otherwise the reporter gets onPlayFailed with the
        // AdErrorInfo.NOT_LOADED constant and nothing is shown.
        if (!loaded) {
            if (callback != null) {
                callback.onPlayFailed(AdErrorInfo.NOT_LOADED);
            }
            return;
        }

        // The activity is held weakly, so it may have been collected or be closing. In each of
        // those cases onPlayFailed with AdErrorInfo.NOT_READY is reported instead of calling
        // the SDK.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (callback != null) {
                callback.onPlayFailed(AdErrorInfo.NOT_READY);
            }
            return;
        }

        // The show result arrives later through onInterstitialAdShow or
        // onInterstitialAdVideoError.
        interstitialAd.show(activityRef.get());
    }

    @Override
    public AdInfo getTopAdInfo() {
        if (interstitialAd != null) {
            // A snapshot is returned only when the SDK reports a ready ad with top-ad info.
            // Otherwise the result is null, and it is also null after destroy().
            final ATAdStatusInfo atAdStatusInfo = interstitialAd.checkAdStatus();
            if (atAdStatusInfo != null && atAdStatusInfo.isReady()) {
                final ATAdInfo atAdInfo = atAdStatusInfo.getATTopAdInfo();
                if (atAdInfo != null) {

                    // A new AdInfo is built rather than reusing the shared one, so querying never
                    // changes what the reporter sees. Unlike onInterstitialAdShow, it leaves the
                    // encrypted eCPM and secret id unset.
                    AdInfo adInfo = new AdInfo(adType, adPlatform);
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdsourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdsourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setCustomRule(atAdInfo.getCustomRule());

                    // Missing or badly typed ext values are handled the same way as in
                    // onInterstitialAdShow.
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }

                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }
                    // Cache segmentation
                    adInfo.setSegmentId("" + atAdInfo.getSegmentId());
                    adInfo.setAbTestId(atAdInfo.getABTestId());
                    return adInfo;
                }
            }
        }

        return null;
    }

    @Override
    public void setListener(AdSpaceCallbackForwarder listener) {
        this.listener = listener;
    }

    @Override
    public void showInActivity(Activity activity, String showId) {
        // The pending showId is stored on the shared adInfo before showing, so it is already set
        // when the show callbacks fire.
        adInfo.setPendingShowId(showId);
        // This replaces whatever activity the base class held, so show() uses the caller's
        // activity.
        activityRef = new WeakReference<>(activity);
        this.show();

    }

    @Override
    public void showWithShowId(String showId) {
        // Keeps the activity already held in activityRef and only records the pending showId.
        adInfo.setPendingShowId(showId);
        this.show();
    }


    @Override
    public void show(Activity activity) {
        // Like showInActivity, but it leaves any pending showId on adInfo as it was.
        activityRef = new WeakReference<>(activity);
        this.show();
    }
}
