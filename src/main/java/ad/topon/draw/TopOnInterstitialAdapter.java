/*
 * Adapts an AnyThink interstitial placement to the app's mediation interstitial interface. The
 * constructor builds one ATInterstitial and attaches three SDK hooks: a native custom renderer, an
 * ad event listener and an ad-source status listener. These hooks turn SDK events into calls on
 * adListener and statusListener and fill the shared adInfo object. Callers set listeners, call
 * load(), wait for onAdReady, then call a show variant with an activity. The loaded flag is the
 * shared gate: the load callback sets it, and load failure, display and destroy() clear it.
 */
package ad.topon.draw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TopOnInterstitialAdapter extends adbase.BaseAdapter implements mediation.InterstitialAdapter {
    
    /**
     * Prefix for every DebugLogger call made by the SDK callbacks below.
     */
    public String logTag = "topon[interstitial] ===>";
    /**
     * Created once in the constructor for the given placement id and nulled by destroy();
     * isLoaded() avoids it after that because loaded is false first, and getTopAdInfo() checks it
     * for null.
     */
    public ATInterstitial interstitialAd;
    /**
     * Receives ready, show, click, close and failure events; every call site checks it for null,
     * so events arriving before setAdListener() or after destroy() are dropped.
     */
    public app.ads.video.AdLoadCallback adListener;
    /**
     * Receives per-ad-source bidding and load events; while null, those events are dropped.
     */
    public app.ads.video.AdSpaceCallbackForwarder statusListener;
    /**
     * Show id of the impression that was last clicked, used to tell a first click from repeat
     * clicks on the same impression.
     */
    public String lastShowId;

    public TopOnInterstitialAdapter(Activity currentActivity, String placementId, String parameters) {
        super(currentActivity, placementId, HZAdType.INTERSTITIAL.indexOf(), parameters);
        // All three hooks are attached right after creation, so they are in place before any
        // load() call.
        interstitialAd = new ATInterstitial(currentActivity, placementId);
        // 记录原生素材信息
        interstitialAd.setNativeAdCustomRender(new ATNativeAdCustomRender() {
            @Override
            public View getMediationViewFromNativeAd(ATNativeAdInfo atNativeAdInfo, final ATAdInfo atAdInfo) {

                // Material is recorded only when adInfo exists, but the mediation view is built
                // and returned either way.
                if (adInfo != null) {
                    adInfo.setMaterialFlag(true);

                    // With no third-party material, only the material flag is set.
                    IATThirdPartyMaterial atNativeMaterial = atNativeAdInfo.getAdMaterial();
                    if (atNativeMaterial != null) {
                        adInfo.setInteractionType(atNativeMaterial.getNativeAdInteractionType());
                        adInfo.setCallToAction(atNativeMaterial.getCallToActionText());
                        adInfo.setTitle(atNativeMaterial.getTitle());
                        adInfo.setDescription(atNativeMaterial.getDescriptionText());
                        adInfo.setIconUrl(atNativeMaterial.getIconImageUrl());

                        // App info is stored as its toString() text, and only when present.
                        if (atNativeMaterial.getAdAppInfo()!=null){
                            adInfo.setAppInfo(atNativeMaterial.getAdAppInfo().toString());
                        }
                    }
                }
                // The view is built against whatever activity activityRef currently holds.
                return MediationViewFactory.createMediationView(activityRef.get(),atNativeAdInfo,atAdInfo,true);
            }
        });
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                DebugLogger.log(logTag, "[onDeeplinkCallback]");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                DebugLogger.log(logTag, "[onDownloadConfirm]");
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdClicked]");
                // Example: the first click on show id "A" reports onAdClick(false) and stores "A";
                // a second click on "A" reports true; a click on "B" reports false and stores "B".
                // An empty or null show id always reports false and leaves lastShowId unchanged.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(lastShowId)) {
                        // 同一次展示的重复点击
                        if (adListener != null) adListener.onAdClick(true);
                    } else {
                        // 新展示的首次点击
                        if (adListener != null) adListener.onAdClick(false);
                        lastShowId = atAdInfo.getShowId();
                    }
                } else {
                    if (adListener != null) adListener.onAdClick(false);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdClose]");
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                DebugLogger.log(logTag, "[onInterstitialAdLoadFail]" + adError.getPlatformCode() + adError.getPlatformMSG());
                // Clearing both flags makes isLoaded() false and makes show() report NOT_LOADED.
                loaded = false;
                waitingToShow = false;
                // The error carries the SDK's code and description plus the network's platform
                // code and message.
                if (adListener != null) adListener.onAdFailed(new admodel.AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
            }

            @Override
            public void onInterstitialAdLoaded() {
                DebugLogger.log(logTag, "[onInterstitialAdLoaded]");
                // This is the only place loaded becomes true, and it is set before onAdReady(), so
                // a listener that calls show() from inside onAdReady() passes the loaded check.
                loaded = true;
                waitingToShow = true;
                if (adListener != null) adListener.onAdReady();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdShow]");
                // Show tracking runs even when no listener is set.
                tracking.AdEventTracker.trackShow(interstitialAd, atAdInfo);
                // Flags are cleared on display, so a second show() on the same load reports
                // NOT_LOADED until another load completes.
                loaded = false;
                waitingToShow = false;
                // Show-time data is copied into the shared adInfo, the same object handed to the
                // listener in setAdListener(), and only when a listener is present.
                if (adListener != null) {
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
                    // A missing request_id gives null and a missing expireTimestamp gives 0. A
                    // value of another type throws ClassCastException, which is caught; any
                    // setters after the failing cast are then skipped for this show.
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
                    // The segment id is stored as text, so 3 becomes "3".
                    adInfo.setSegmentId(atAdInfo.getSegmentId() + "");
                    adInfo.setAbTestId(atAdInfo.getABTestId());
                    adListener.onAdShow(adInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdVideoEnd]");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                DebugLogger.log(logTag, "[onInterstitialAdVideoError]");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onInterstitialAdVideoStart]");
            }
        });
        interstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                // Each source event is converted by pairing the shared adInfo with the SDK's
                // per-source info before forwarding.
                if (statusListener != null)
                    statusListener.onAdSourceAttempt(AdInfoConverter.convert(adInfo, atAdInfo));
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (statusListener != null)
                    statusListener.onAdSourceBiddingAttempt(AdInfoConverter.convert(adInfo, atAdInfo));
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if (statusListener != null) {
                    admodel.AdErrorInfo errorInfo = new admodel.AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are tagged with error type 1.
                    errorInfo.setErrorType(1);
                    statusListener.onAdSourceBiddingFail(AdInfoConverter.convert(adInfo, atAdInfo), errorInfo);
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (statusListener != null)
                    statusListener.onAdSourceBiddingFilled(AdInfoConverter.convert(adInfo, atAdInfo));
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                if (statusListener != null) {
                    admodel.AdErrorInfo errorInfo = new admodel.AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // The code is compared as a string. "4001" gives error type 2, and any other
                    // code, including null, gives 3.
                    if ("4001".equals(adError.getCode())) {
                        errorInfo.setErrorType(2);
                    } else {
                        errorInfo.setErrorType(3);
                    }
                    statusListener.onAdSourceLoadFail(AdInfoConverter.convert(adInfo, atAdInfo), errorInfo);
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                if (statusListener != null)
                    statusListener.onAdSourceLoadFilled(AdInfoConverter.convert(adInfo, atAdInfo));
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Both the adapter flag and the SDK's own readiness must hold. After destroy(), loaded is
        // false, so the null interstitialAd is never dereferenced.
        return loaded && interstitialAd.isAdReady();
    }

    @Override
    public void showWithScene(Activity currentAct, String scene) {
        // It plays only if an earlier load() succeeded; otherwise the listener gets NOT_LOADED.
        adInfo.setScene(scene);
        // Replacing the stored activity means later show() or showWithScene(scene) calls also use
        // this activity.
        activityRef = new WeakReference<>(currentAct);
        show();
    }

    @Override
    public void setStatusListener(app.ads.video.AdSpaceCallbackForwarder ssl) {
        // Can be set at any time; only events that arrive while it is non-null are forwarded.
        this.statusListener = ssl;
    }

    @Override
    public void load() {
        // The local extras map is attached before load(), so these settings travel with this
        // request; the OAID value comes from AdBizConfig.
        HashMap<String, Object> map = new HashMap<>();
        //请求id
        map.put("dm_request_id", "");
        //是否可获取 android id
        map.put("dm_is_can_get_android_id", Boolean.TRUE);
        //android id
        map.put("dm_set_android_id", "");
        //是否可获取 oaid
        map.put("dm_is_can_get_oaid", Boolean.FALSE);
        //设置 oaid
        map.put("dm_set_oaid", config.AdBizConfig.getOaid());
        interstitialAd.setLocalExtra(map);
        // Result arrives asynchronously through onInterstitialAdLoaded or
        // onInterstitialAdLoadFail.
        interstitialAd.load();
    }

    @Override
    public void setAdListener(app.ads.video.AdLoadCallback lis) {
        this.adListener = lis;
        // lis is dereferenced here, so it must not be null. It receives the shared adInfo, which
        // onInterstitialAdShow fills in later.
        lis.setAdInfo(adInfo);
    }

    @Override
    public void show() {
        // Checks run in a fixed order: the loaded flag first (NOT_LOADED), then the activity state
        // (NOT_READY). Only the adapter flag is checked here, not the SDK's isAdReady().
        if (loaded) {
            // Short-circuit order ensures each later check runs only when the reference and its
            // referent are non-null.
            if (activityRef == null
                    || activityRef.get() == null
                    || activityRef.get().isDestroyed()
                    || activityRef.get().isFinishing()
            ) {
                if (adListener != null) adListener.onShowFailed(admodel.AdErrorInfo.NOT_READY);
            } else {
                interstitialAd.show(activityRef.get());
            }
        } else {
            if (adListener != null)
                adListener.onShowFailed(admodel.AdErrorInfo.NOT_LOADED);
        }
    }

    @Override
    public admodel.AdInfo getTopAdInfo() {
        if (interstitialAd != null) {
            // Asks the SDK for the best cached ad. Returns null when the adapter was destroyed,
            // nothing is ready, or there is no top ad info.
            ATAdStatusInfo atAdStatusInfo = interstitialAd.checkAdStatus();
            if (atAdStatusInfo != null && atAdStatusInfo.isReady()) {
                ATAdInfo atTopAdInfo = atAdStatusInfo.getATTopAdInfo();
                if (atTopAdInfo != null) {
                    // A fresh AdInfo tagged AD_SOURCE_CALLBACK is built, so peeking at the top ad
                    // never changes the shared adInfo reported at show time.
                    admodel.AdInfo adInfoResult = new admodel.AdInfo(adType, AD_SOURCE_CALLBACK);
                    adInfoResult.setEcpm(String.valueOf(atTopAdInfo.getEcpm()));
                    adInfoResult.setNetworkPlacementId(atTopAdInfo.getNetworkPlacementId());
                    adInfoResult.setNetworkType(NetworkTypeMapper.toNetworkType(atTopAdInfo.getNetworkFirmId()));
                    adInfoResult.setNetworkFirmId(atTopAdInfo.getNetworkFirmId());
                    adInfoResult.setShowId(atTopAdInfo.getShowId());
                    adInfoResult.setAdsourceId(atTopAdInfo.getAdsourceId());
                    adInfoResult.setAdsourceIndex(atTopAdInfo.getAdsourceIndex());
                    adInfoResult.setCustomRule(atTopAdInfo.getCustomRule());
                    if (atTopAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atTopAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfoResult.setRequestId((String) atTopAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfoResult.setRequestId(null);
                            }
                            if (atTopAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                // The cast and its ClassCastException handling match the show
                                // callback: fields after a failing cast stay unset.
                                adInfoResult.setExpireTimestamp((Long) atTopAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfoResult.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfoResult.setRequestId(null);
                        adInfoResult.setExpireTimestamp(0L);
                    }
                    // The segment id is stored as text, as in the show callback.
                    adInfoResult.setSegmentId(atTopAdInfo.getSegmentId() + "");
                    adInfoResult.setAbTestId(atTopAdInfo.getABTestId());
                    return adInfoResult;
                }
            }

        }
        return null;
    }


    @Override
    public void showWithScene(String scene) {
        // Keeps the activity stored earlier. If none was ever stored, a loaded ad reports
        // NOT_READY.
        adInfo.setScene(scene);
        show();
    }

    @Override
    public void show(Activity currentActivity) {
        // Stores the activity before showing, so the activity checks in show() apply to this one.
        activityRef = new WeakReference<>(currentActivity);
        show();
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then local state is cleared. Afterward show() reports
        // NOT_LOADED and getTopAdInfo() returns null.
        super.destroy();
        loaded = false;
        interstitialAd = null;
        adListener = null;
    }
}
