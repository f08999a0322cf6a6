/*
 * Wraps a TopOn ATSplashAd so the app's splash slot can load, show and report it through the
 * shared adapter base. The constructor creates the SDK ad with a listener that updates the
 * inherited adReady and adClicked flags and fills the inherited adInfo before forwarding each
 * event to a SplashCallback. It also attaches a second listener that turns per-ad-source bidding
 * and load events into AdInfo and AdErrorInfo for an AdSpaceCallbackForwarder. The expected order
 * is: set the listeners, call load(), wait for onAdLoadEnd, then show through showWithActivity so
 * a live Activity is at hand. After destroy() the SDK object is gone and load() can no longer be
 * called.
 */
package ad.topon.draw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import adbase.BaseAdapter;
import com.hz.wzsdk.implarchitecture.util.DebugLogger;
import loader.AdLoader;

import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.SplashCallback;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.hz.ad.sdk.type.HZAdType;

import admodel.AdErrorInfo;
import admodel.AdInfo;

import tracking.AdEventTracker;

import config.AdBizConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * TopOn 开屏广告适配器
 */
public class SplashAdAdapter extends BaseAdapter implements AdLoader {

    /**
     * Set once in the constructor and nulled by destroy(); every SDK call goes through it.
     */
    public ATSplashAd splashAd;
    public String logTag = "topon[splash] ===>";

    /**
     * Receives the user-facing load, show, click and close events; while it is null those events
     * are dropped and a successful load does not mark the adapter ready.
     */
    public SplashCallback adListener;
    /**
     * Receives per-ad-source events; destroy() leaves it in place.
     */
    public AdSpaceCallbackForwarder adSourceListener;
    // 上次点击的 showId，用于区分重复点击
    public String showId;

    public SplashAdAdapter(Activity activity, String topId, String adPos) {
        this(activity, topId, adPos, "");
    }

    /**
     * customData and the 5000 value are handed unchanged to the SDK constructor; both listeners
     * and the default local parameters are installed before any load() can run.
     */
    public SplashAdAdapter(Activity activity, String topId, String adPos, String customData) {
        super(activity, topId, HZAdType.SPLASH.indexOf(), adPos);

        splashAd = new ATSplashAd(activity.getApplicationContext(), topId, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
                DebugLogger.log(logTag, "[onAdLoaded] isTimeout:" + b);
                // The flag is the timeout indicator, so readiness is recorded only for a load that
                // did not time out. Because adReady is set inside the listener check, a load that
                // completes before setAdListener leaves show() reporting NOT_READY.
                if (!b) {
                    if (adListener != null) {
                        adReady = true;
                        adListener.onAdLoadEnd(b);
                    }
                }

            }

            @Override
            public void onNoAdError(AdError adError) {
                DebugLogger.log(logTag, "[onNoAdError] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                // Clears both flags so a failed load cannot be shown or count an earlier click.
                adReady = false;
                adClicked = false;
                if (adListener != null) {
                    adListener.onLoadFail(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onAdShow]");
                // Tracking runs even with no listener attached; the adInfo fields below are filled
                // only when a listener exists.
                AdEventTracker.trackShow(splashAd, atAdInfo);
                adReady = false;
                adClicked = false;
                if (adListener != null) {
                    // These setters write into the same adInfo object that setAdListener gave the
                    // callback, so the callback sees the impression data in place.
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
                    if (atAdInfo.getExtInfoMap() != null) {
                        // Values in the extras map are cast directly; a wrongly typed request_id
                        // throws before expireTimestamp is set, and the catch then leaves
                        // expireTimestamp at its previous value.
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId(((String) atAdInfo.getExtInfoMap().get("request_id")));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp(((Long) atAdInfo.getExtInfoMap().get("expireTimestamp")));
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
                    // Concatenating with an empty string turns the numeric segment id into text.
                    adInfo.setSegmentId(atAdInfo.getSegmentId() + "");
                    adInfo.setAbTestId(atAdInfo.getABTestId());
                    adListener.onAdShow(adInfo);

                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onAdClick]");
                // Example: for impression "a" the first click reports false and stores "a", and a
                // second click on "a" reports true. A click on a new impression "b" reports false
                // again. An empty showId always reports false and is never stored.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())){
                    if (atAdInfo.getShowId().equals(showId)){
                        if (adListener != null) {
                            adListener.onAdClick(true);
                        }
                    } else {
                        if (adListener != null) {
                            adListener.onAdClick(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                }else {
                    if (adListener != null) {
                        adListener.onAdClick(false);
                    }
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                DebugLogger.log(logTag, "[onAdDismiss]");
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdLoadTimeout() {
                DebugLogger.log(logTag, "[onAdLoadTimeout]");
                // Unlike onNoAdError, a timeout leaves adClicked unchanged.
                adReady = false;
                if (adListener != null) {
                    adListener.onLoadFail(AdErrorInfo.TIMEOUT);
                }
            }
        }, 5000, customData);


        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    // Each source event is converted against the current adInfo, so it carries the
                    // placement data held by the adapter at that moment.
                    adSourceListener.onAdSourceBiddingAttempt(AdInfoConverter.convert(adInfo, atAdInfo));
                }

            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingFilled(AdInfoConverter.convert(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are error type 1; load failures are split below into type 2
                    // for SDK code "4001" and type 3 for every other code.
                    adErrorInfo.setErrorType(1);
                    adSourceListener.onAdSourceBiddingFail(AdInfoConverter.convert(adInfo, atAdInfo), adErrorInfo);
                }
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceAttempt(AdInfoConverter.convert(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceLoadFilled(AdInfoConverter.convert(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    if ("4001".equals(adError.getCode())) {
                        adErrorInfo.setErrorType(2);
                    } else {
                        adErrorInfo.setErrorType(3);
                    }

                    adSourceListener.onAdSourceLoadFail(AdInfoConverter.convert(adInfo, atAdInfo), adErrorInfo);
                }
            }
        });


        // 开屏广告的本地参数
        Map<String, Object> localParams = new HashMap<>();
        // These defaults are sent to the SDK once at construction; setLocalExtra can later pass a
        // different map.
        localParams.put("key_width", 1080);
        localParams.put("key_height", 1920);
        localParams.put("ad_click_confirm_status", true);
        localParams.put("dm_request_id", "");
        localParams.put("dm_is_can_get_android_id", true);
        localParams.put("dm_set_android_id", "");//Android ID
        localParams.put("dm_is_can_get_oaid", false);
        localParams.put("dm_set_oaid", AdBizConfig.getOaid());//OAID
        splashAd.setLocalExtra(localParams);
    }

    @Override
    public void setLocalExtra(Map<String, Object> localParams) {
        splashAd.setLocalExtra(localParams);
    }

    @Override
    public void showAd(ViewGroup adContainer, String scenario) {
        // Uses whatever activityRef already holds; if none was stored earlier, show() reports
        // ACTIVITY_FINISHED.
        adInfo.setScene(scenario);
        show(adContainer);
    }
    @Override
    public void showWithActivity(Activity context, ViewGroup adContainer, String scenario) {
        adInfo.setScene(scenario);
        // The Activity must be stored before showAd runs, because show() refuses to display
        // without a live one. It is kept weakly so the adapter does not keep a closed Activity
        // alive.
        this.activityRef = new WeakReference<>(context);
        showAd(adContainer,scenario);
    }

    @Override
    public void setAdSourceListener(AdSpaceCallbackForwarder adSourceListener) {
        this.adSourceListener = adSourceListener;
    }

    @Override
    public void setAdListener(SplashCallback adListener) {
        // The argument must be non-null, because it is told about adInfo right away; that shared
        // object is filled later by onAdShow.
        this.adListener = adListener;
        adListener.setAdInfo(adInfo);
    }

    @Override
    public void destroy() {
        super.destroy();
        // adSourceListener is not cleared here. After destroy, isLoaded() returns false without
        // touching splashAd and buildAdInfo() returns null, but load() and setLocalExtra() would
        // fail on the null splashAd.
        adReady = false;
        splashAd = null;
        adListener = null;
    }

    @Override
    public boolean isLoaded() {
        // Both the adapter's own flag and the SDK's state must agree. The local flag is checked
        // first, so a destroyed adapter returns false without touching the null splashAd.
        return adReady && splashAd.isAdReady();
    }

    @Override
    public void load() {
        splashAd.loadAd();
    }

    @Override
    public void show(ViewGroup container) {

        // adReady is set only by a non-timeout onAdLoaded and cleared by failure, timeout, show
        // and destroy, so this blocks showing twice from a single load.
        if (!adReady) {
            if (adListener != null) {
                adListener.onAdError(AdErrorInfo.NOT_READY);
            }
            return;
        }

        // A finishing or destroyed Activity also clears adReady, so this load cannot be shown
        // later and a new load is needed.
        if (activityRef==null || activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
            adReady = false;
            if (adListener != null) {
                adListener.onAdError(AdErrorInfo.ACTIVITY_FINISHED);
            }
            return;
        }

        splashAd.show(activityRef.get(), container);
    }

    // 返回一个匹配自己类型的 AdInfo
    @Override
    public AdInfo buildAdInfo() {

        // Builds a fresh AdInfo from the SDK's best ready ad without touching the shared adInfo.
        // It returns null after destroy, when nothing is ready, or when the SDK gives no top ad
        // info.
        if (splashAd != null) {
            // 获取最优广告信息
            ATAdStatusInfo atAdStatusInfo = splashAd.checkAdStatus();
            if (atAdStatusInfo != null && atAdStatusInfo.isReady()) {
                ATAdInfo atAdInfo = atAdStatusInfo.getATTopAdInfo();
                if (atAdInfo != null) {
                    AdInfo adInfo = new AdInfo(placementId, adType);
                    // Unlike onAdShow, this does not copy the encrypted ecpm or secret id, since
                    // those are only available once an impression is shown.
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdsourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdsourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setCustomRule(atAdInfo.getCustomRule());
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId(((String) atAdInfo.getExtInfoMap().get("request_id")));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp(((Long) atAdInfo.getExtInfoMap().get("expireTimestamp")));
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
                    adInfo.setSegmentId(atAdInfo.getSegmentId() + "");
                    adInfo.setAbTestId(atAdInfo.getABTestId());
                    return adInfo;
                }
            }
        }

        return null;
    }


}
