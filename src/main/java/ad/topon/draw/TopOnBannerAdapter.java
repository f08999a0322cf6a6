/*
 * Adapts the ad SDK's banner view to the app's BannerAdapter contract. The constructor builds a
 * full-width banner view, sizes it and registers two SDK listeners; load() requests an ad and
 * getBannerView() returns the view. Banner events update the inherited loading and ready flags,
 * copy the shown ad's details into the shared adInfo object and then call the BannerAdHandler
 * given to setLoadListener. Per-source bidding and loading events go to the
 * AdSpaceCallbackForwarder given to setSourceListener. getReadyAdInfo describes the ad the SDK
 * reports as ready in a separate AdInfo, and destroy() releases the view and clears the view and
 * handler fields.
 */
package ad.topon.draw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import app.ads.video.BannerAdHandler;
import app.ads.video.AdSpaceCallbackForwarder;

import admodel.AdInfo;
import admodel.AdErrorInfo;

import tracking.AdEventTracker;

import adbase.BaseAdapter;

import adapi.BannerAdapter;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.hz.ad.sdk.type.HZAdType;

import java.util.HashMap;
import java.util.Map;

public class TopOnBannerAdapter extends BaseAdapter implements BannerAdapter {

    /**
     * Receives load, show, click, close and error events; every callback checks it for null, so
     * events that arrive before setLoadListener or after destroy are dropped after logging.
     */
    public BannerAdHandler loadListener;
    public String logTag = "topon[banenr] ===>";

    public ATBannerView bannerView;
    public AdSpaceCallbackForwarder sourceListener;
    /**
     * Show id of the last clicked banner, used only to tell a first click on a show from a repeat
     * click.
     */
    public String showId;

    public TopOnBannerAdapter(Activity context, String placementId, String sceneId) {
        super(context, placementId, HZAdType.BANNER.indexOf(), sceneId);
        // The view is built from the Activity passed in and lives until destroy(), which nulls it.
        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(placementId);
        // The banner spans the full screen width in pixels. For example, a width of 1080 gives a
        // height of 168, since 1080 / 6.4 = 168.75 and the int cast drops the fraction.
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // banner height at a 6.4:1 width-to-height ratio
        int h = (int) (w/6.4f);
        // Hands the SDK the intended banner size in pixels, using the same w and h that are
        // applied as layout params below.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", w);
        localMap.put("key_height", h);
        bannerView.setLocalExtra(localMap);

        bannerView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        // Each banner callback logs first and only then touches the flags, adInfo or the load
        // listener, so a missing listener still leaves a log line and updated flags.
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                DebugLogger.log(logTag, "[onBannerAutoRefreshFail] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                // A failed auto-refresh clears both flags, the same as a failed first load, so the
                // adapter reads as neither loading nor holding a ready ad.
                loading = false;
                ready = false;
                if (loadListener != null) {
                    loadListener.onAdError(new AdErrorInfo(
                            adError.getCode(),
                            adError.getDesc(),
                            adError.getPlatformCode(),
                            adError.getPlatformMSG()
                    ));
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                DebugLogger.log(logTag, "[onBannerAutoRefreshed] networkType:" + entity.getAdNetworkType());
                // Show tracking runs before the listener check, so it happens even when no load
                // listener is set.
                AdEventTracker.trackShow(bannerView, entity);
                if (loadListener != null) {
                    // Unlike onBannerShow, this path also writes the encrypted eCPM and secret id
                    // into the shared adInfo.
                    adInfo.setEcpm(String.valueOf(entity.getEcpm()));
                    adInfo.setEncEcpmInfo(entity.getEncEcpmInfo());
                    adInfo.setSecretId(entity.getSecretId());
                    adInfo.setNetworkPlacementId(entity.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(entity.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(entity.getNetworkFirmId());
                    adInfo.setShowId(entity.getShowId());
                    adInfo.setAdsourceId(entity.getAdsourceId());
                    adInfo.setAdsourceIndex(entity.getAdsourceIndex());
                    adInfo.setCustomRule(entity.getCustomRule());

                    // A missing key resets its field, so no earlier ad's value carries over. A
                    // value of the wrong type throws ClassCastException, which is caught and
                    // printed; the fields after the failing cast then keep their prior value.
                    if (entity.getExtInfoMap() != null) {
                        try {
                            if (entity.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) entity.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (entity.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) entity.getExtInfoMap().get("expireTimestamp"));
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

                    adInfo.setSegmentId(entity.getSegmentId() + "");
                    adInfo.setAbTestId(entity.getABTestId());

                    // The listener gets the same shared adInfo object it received in
                    // setLoadListener, now overwritten with this ad's details.
                    loadListener.onAdShown(adInfo);
                }

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                DebugLogger.log(logTag, "[onBannerClicked] networkType:" + entity.getAdNetworkType());
                DebugLogger.log(logTag, "[onBannerClicked] getShowId:" + showId);

                // Clicks are matched against the show id. The first click on a new show id reports
                // onAdClick(false) and stores that id. Later clicks with the same id report
                // onBannerClicked. An empty show id always reports onAdClick(false) and
                // leaves the stored id unchanged.
                if (!TextUtils.isEmpty(entity.getShowId())) {
                    if (entity.getShowId().equals(showId)) {
                        if (loadListener != null) {
                            loadListener.onBannerClicked();
                        }
                    } else {
                        if (loadListener != null) {
                            loadListener.onAdClick(false);
                        }
                        // The id is stored only in this branch, so a repeat click on the same show
                        // does not rewrite it.
                        showId = entity.getShowId();
                    }
                } else {
                    if (loadListener != null) {
                        loadListener.onAdClick(false);
                    }
                }
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                DebugLogger.log(logTag, "[onBannerClose] networkType:" + entity.getAdNetworkType());
                if (loadListener != null) {
                    loadListener.onAdClosed();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                DebugLogger.log(logTag, "[onBannerFailed] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                // Same reset as onBannerAutoRefreshFail; both failure paths wrap the SDK error's
                // code, description and platform code and message into AdErrorInfo.
                loading = false;
                ready = false;
                if (loadListener != null) {
                    loadListener.onAdError(new AdErrorInfo(
                            adError.getCode(),
                            adError.getDesc(),
                            adError.getPlatformCode(),
                            adError.getPlatformMSG()
                    ));
                }
            }

            @Override
            public void onBannerLoaded() {
                DebugLogger.log(logTag, "[onBannerLoaded]");
                // Only ready is set here; loading stays as it was until a show or failure clears
                // it.
                ready = true;
                if (loadListener != null) {
                    loadListener.onBannerLoaded();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                DebugLogger.log(logTag, "[onBannerShow] networkType:" + entity.getAdNetworkType());
                AdEventTracker.trackShow(bannerView, entity);
                // A shown ad is treated as used up, so ready drops to false until the next
                // onBannerLoaded.
                loading = false;
                ready = false;
                if (loadListener != null) {
                    adInfo.setEcpm(String.valueOf(entity.getEcpm()));
                    adInfo.setNetworkPlacementId(entity.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(entity.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(entity.getNetworkFirmId());
                    adInfo.setShowId(entity.getShowId());
                    adInfo.setAdsourceId(entity.getAdsourceId());
                    adInfo.setAdsourceIndex(entity.getAdsourceIndex());
                    adInfo.setCustomRule(entity.getCustomRule());
                    // As on the refresh path, a key missing here resets the value, so no earlier
                    // ad's value carries over. The encrypted eCPM and secret id are not written on
                    // this path.
                    if (entity.getExtInfoMap() != null) {
                        try {
                            if (entity.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) entity.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (entity.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) entity.getExtInfoMap().get("expireTimestamp"));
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

                    adInfo.setSegmentId(entity.getSegmentId() + "");
                    adInfo.setAbTestId(entity.getABTestId());

                    loadListener.onAdShown(adInfo);
                }
            }


            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo entity, boolean isSuccess) {
                // Deeplink and download-confirm events are only logged and reach neither listener.
                DebugLogger.log(logTag, "[onDeeplinkCallback] isRefresh:" + isRefresh + "  isSuccess:" + isSuccess + " networkType:" + entity.getAdNetworkType());
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
                DebugLogger.log(logTag, "[onDownloadConfirm] networkType:" + entity.getAdNetworkType());
            }
        });

        // Per-source SDK events are forwarded to the AdSpaceCallbackForwarder method of the same
        // name. Each one passes adInfo merged with that source's info.
        bannerView.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo e) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceAttempt(AdInfoConverter.convert(adInfo, e));
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo e) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceBiddingAttempt(AdInfoConverter.convert(adInfo, e));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo e, AdError adError) {
                if (sourceListener != null) {
                    AdErrorInfo errorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are marked with error type 1, while load failures below are
                    // marked with type 2 or 3.
                    errorInfo.setErrorType(1);
                    sourceListener.onAdSourceBiddingFail(AdInfoConverter.convert(adInfo, e), errorInfo);
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo e) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceBiddingFilled(AdInfoConverter.convert(adInfo, e));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo e, AdError adError) {
                if (sourceListener != null) {
                    AdErrorInfo errorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // The code is compared as a string. A code of "4001" gives error type 2 and
                    // any other code, for example "2001", gives type 3.
                    if ("4001".equals(adError.getCode())) {
                        errorInfo.setErrorType(2);
                    } else {
                        errorInfo.setErrorType(3);
                    }
                    sourceListener.onAdSourceLoadFail(AdInfoConverter.convert(adInfo, e), errorInfo);
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo e) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceLoadFilled(AdInfoConverter.convert(adInfo, e));
                }
            }


        });
    }

    @Override
    public void setLoadListener(BannerAdHandler handler) {
        // The handler must not be null, because setAdInfo is called on it at once; it is given the
        // shared adInfo that later show callbacks fill in.
        this.loadListener = handler;
        loadListener.setAdInfo(adInfo);
    }

    @Override
    public void setSourceListener(AdSpaceCallbackForwarder handlerForwarder) {
        // Unlike loadListener, this field is left as set when destroy() runs.
        sourceListener = handlerForwarder;
    }

    @Override
    public void destroy() {
        // The superclass is torn down first, then the SDK view. Nulling bannerView afterwards
        // makes getBannerView and getReadyAdInfo return null from then on.
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
        }

        loading = false;
        bannerView = null;
        loadListener = null;
    }

    @Override
    public View getBannerView() {
        // Returns the view carrying the w by h layout params set in the constructor, or null after
        // destroy().
        return bannerView;
    }

    @Override
    public void load() {
        // Needs a live bannerView, so calling it after destroy() throws NullPointerException.
        // Results arrive through the banner listener rather than as a return value.
        bannerView.loadAd();
    }

    @Override
    public AdInfo getReadyAdInfo() {
        // Returns null when the adapter has been destroyed, when the SDK reports no ready ad, or
        // when it has no top ad info to describe.
        if (bannerView != null) {
            ATAdStatusInfo adStatusInfo = bannerView.checkAdStatus();
            if (adStatusInfo != null && adStatusInfo.isReady()) {
                ATAdInfo entity = adStatusInfo.getATTopAdInfo();
                if (entity != null) {
                    // A fresh AdInfo is built instead of writing the shared adInfo, so asking for
                    // the ready ad never changes what the load listener holds. The encrypted eCPM
                    // and secret id are not filled in here.
                    AdInfo adInfo = new AdInfo(adType, AD_SOURCE_CALLBACK);
                    adInfo.setEcpm(String.valueOf(entity.getEcpm()));
                    adInfo.setNetworkPlacementId(entity.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(entity.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(entity.getNetworkFirmId());
                    adInfo.setShowId(entity.getShowId());
                    adInfo.setAdsourceId(entity.getAdsourceId());
                    adInfo.setAdsourceIndex(entity.getAdsourceIndex());
                    adInfo.setCustomRule(entity.getCustomRule());

                    // Same missing-key handling as the show callbacks, so a ready ad without extra
                    // info reports a null request id and an expire timestamp of 0.
                    if (entity.getExtInfoMap() != null) {
                        try {
                            if (entity.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) entity.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (entity.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) entity.getExtInfoMap().get("expireTimestamp"));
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


                    adInfo.setSegmentId(entity.getSegmentId() + "");
                    adInfo.setAbTestId(entity.getABTestId());
                    return adInfo;
                }
            }
        }
        // Any failed check above falls through to this null.
        return null;
    }
}
