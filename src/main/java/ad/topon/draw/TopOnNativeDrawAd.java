/*
 * Wraps a TopOn native ad and its ATNativeAdView as a draw ad slot. The constructor registers
 * dislike and event listeners on the ad. On impression they copy the SDK's ATAdInfo into the
 * shared AdInfo, and they forward close, show and click events to a DrawAdPresenter. That
 * presenter exists only after attachListener runs; until then these events are only logged. show
 * renders either the SDK's express view or an inflated self-render layout, prepares the view and
 * reports render success, and destroy releases the ad.
 */
package ad.topon.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.ads.callback.DrawAdListener;
import app.ads.draw.DrawAdSlot;
import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.DrawAdPresenter;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.R;

/**
 * TopOn原生
 */
public class TopOnNativeDrawAd implements DrawAdSlot {

    /**
     * Prefix that every DebugLogger call in this class passes as its tag.
     */
    public String logTag = "TopOnNativeDrawAd[draw ad] ===>";
    public NativeAd nativeAd;
    public AdInfo adInfo;

    /**
     * Null until attachListener runs; every callback checks it before forwarding.
     */
    public DrawAdPresenter presenter;
    public ATNativeAdView adView;

    // showId of the last click, used to tell repeated clicks apart
    public String showId;

    public TopOnNativeDrawAd(NativeAd nativeAd, ATNativeAdView adView, AdInfo adInfo) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.adInfo = adInfo;

        // The close button reaches the presenter only when one is attached; the view is not hidden
        // here.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                if (presenter != null) {
                    presenter.onAdClose();//关闭广告
                }

                DebugLogger.log(logTag, "[onAdCloseButtonClick] ");
            }
        });
        // The listeners capture the constructor's adInfo argument, which is the same object held
        // in the field.
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onAdImpressed] ");

                // Impression data is written into adInfo before presenter.onAdShow, so the
                // listener sees this impression's eCPM, show id and source fields.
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
                // Express ads are rendered by the SDK, so self-render is the inverse of
                // isNativeExpress.
                adInfo.setSelfRender(!nativeAd.isNativeExpress());

                // A missing key resets its field to null or 0, so values from an earlier
                // impression don't survive. If a cast fails, the exception is printed, and fields
                // set before the failure keep their new values.
                if (atAdInfo.getExtInfoMap() != null) {
                    try {
                        if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                            adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                        }else {
                            adInfo.setRequestId(null);
                        }

                        if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                            adInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                        }else {
                            adInfo.setExpireTimestamp(0l);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    adInfo.setRequestId(null);
                    adInfo.setExpireTimestamp(0l);
                }

                // The segment id is turned into text by concatenating it with an empty string.
                adInfo.setSegmentId(atAdInfo.getSegmentId() + "");
                adInfo.setAbTestId(atAdInfo.getABTestId());

                if (presenter != null) {
                    presenter.onAdShow(adInfo);
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onAdClick] ");

                // Suppose the first click has show id "a". It reports onAdClick(false) and stores
                // "a", and a later click with "a" reports onAdClick(true). A click with an empty
                // show id reports false and leaves the stored id unchanged.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(showId)) {//同一个showID
                        if (presenter != null) {
                            presenter.onAdClick(true);
                        }
                    } else {//不同的showID
                        if (presenter != null) {
                            presenter.onAdClick(false);
                        }

                        showId = atAdInfo.getShowId();

                    }
                } else {
                    if (presenter != null) {
                        presenter.onAdClick(false);
                    }
                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                DebugLogger.log(logTag, "[onAdVideoStart] ");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                DebugLogger.log(logTag, "[onAdVideoEnd] ");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                DebugLogger.log(logTag, "[onAdVideoProgress] ");
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
                DebugLogger.log(logTag, "[onDeeplinkCallback] ");
            }
        });
    }

    @Override
    public void setListener(AdSpaceCallbackForwarder forwarder) {
    }

    /**
     * Stores the message on adInfo, when present, so it is read back through getAdInfo.
     */
    @Override
    public void onError(String message) {
        if (adInfo != null) {
            adInfo.setErrorMessage(message);
        }
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed and then cleared from adView. adView itself is kept, so
        // getAdView still returns it afterwards.
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd.clear(adView);
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    /**
     * Refreshes title, description, icon and call to action from the current material, and the
     * network type from the ad's own info. It then returns the same AdInfo instance that the
     * callbacks also mutate.
     */
    @Override
    public AdInfo getAdInfo() {
        if (nativeAd != null) {
            IATThirdPartyMaterial thirdPartyMaterial = nativeAd.getAdMaterial();
            if (thirdPartyMaterial != null) {
                adInfo.setTitle(thirdPartyMaterial.getTitle());
                adInfo.setDescription(thirdPartyMaterial.getDescriptionText());
                adInfo.setIconUrl(thirdPartyMaterial.getIconImageUrl());
                adInfo.setCallToAction(thirdPartyMaterial.getCallToActionText());
            }
            adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(nativeAd.getAdInfo().getNetworkFirmId()));
        }
        return adInfo;
    }

    /**
     * Each call replaces the presenter, so only the latest listener receives events. Calling this
     * before show lets onRenderSuccess reach it.
     */
    @Override
    public void attachListener(DrawAdListener listener) {
        presenter = new DrawAdPresenter(listener);
        presenter.setAdInfo(adInfo);
    }

    /**
     * Only non-express ads get the custom layout. Express ads are rendered into adView with no
     * custom view.
     */
    @Override
    public void show(Activity activity) {
        if (nativeAd != null) {
            ATNativePrepareExInfo info = null;
            try {
                // The prepare info is created first so that NativeViewBinder can fill it while
                // binding, and the same object is later passed to prepare.
                info = new ATNativePrepareExInfo();
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(adView, null);
                } else {
                    // Before the layout is bound, material fields are copied into adInfo,
                    // including interaction type and app info (as its toString text).
                    if (adInfo != null) {
                        adInfo.setSelfRender(true);

                        IATThirdPartyMaterial thirdPartyMaterial = nativeAd.getAdMaterial();
                        if (thirdPartyMaterial != null) {
                            adInfo.setInteractionType(thirdPartyMaterial.getNativeAdInteractionType());
                            adInfo.setCallToAction(thirdPartyMaterial.getCallToActionText());
                            adInfo.setTitle(thirdPartyMaterial.getTitle());
                            adInfo.setDescription(thirdPartyMaterial.getDescriptionText());
                            adInfo.setIconUrl(thirdPartyMaterial.getIconImageUrl());

                            if (thirdPartyMaterial.getAdAppInfo() != null) {
                                adInfo.setAppInfo(thirdPartyMaterial.getAdAppInfo().toString());
                            }
                        }
                    }

                    // The inflated full_ad_item layout receives the material through
                    // NativeViewBinder before it is handed to renderAdContainer.
                    View customView = LayoutInflater.from(adView.getContext()).inflate(R.layout.full_ad_item, null);
                    NativeViewBinder.bind(adView.getContext(), nativeAd.getAdMaterial(), customView, info);
                    nativeAd.renderAdContainer(adView, customView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Visibility, prepare and onRenderSuccess(0, 0) run after the try block whether
            // rendering threw or not, and the reported size is always zero.
            adView.setVisibility(View.VISIBLE);
            nativeAd.prepare(adView, info);
            if (presenter != null) {
                presenter.onRenderSuccess(0, 0);
            }
        }
    }

    /**
     * Exposes the wrapped SDK ad; it becomes null only if the constructor received null.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
