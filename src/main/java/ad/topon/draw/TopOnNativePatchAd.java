/*
 * Wraps one already loaded native ad from the ad SDK as an AdPatchInterface, so the patch-ad layer
 * can show it inside a given ATNativeAdView and receive its events. The constructor registers
 * dislike and event listeners on the NativeAd at once, but they forward nothing until loadAd has
 * placed a PatchAdHandler in listener. For close, click, impression and size events to reach the
 * caller, loadAd therefore has to run before show. show renders either the express container or a
 * self-rendered layout, then calls prepare. Impression data is copied into the shared adInfo,
 * which getAdInfo later refreshes and returns.
 */
package ad.topon.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.PatchAdHandler;
import admodel.AdInfo;
import adspace.AdPatchInterface;
import patch.PatchAdListener;
import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.R;
import com.hz.ad.sdk.type.NetworkType;

public class TopOnNativePatchAd implements AdPatchInterface {
    /**
     * Show id of the last click seen; onAdClicked compares against it to tell a repeat click on
     * the same showing from a first one.
     */
    public String showId;
    public NativeAd nativeAd;
    public ATNativeAdView adView;
    public AdInfo adInfo;

    /**
     * Null until loadAd runs; every callback checks it, so events before that are only logged.
     */
    public PatchAdHandler listener;
    public String logTag = "TopOnNativePatchAd[draw ad] ===>";

    public TopOnNativePatchAd(NativeAd nativeAd, ATNativeAdView adView, AdInfo adInfo) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.adInfo = adInfo;
        // A close through the dislike button is forwarded as onClose; the ATAdInfo passed in is
        // not used.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, final ATAdInfo atAdInfo) {
                if (listener != null) {
                    listener.onClose();
                }
                DebugLogger.log(logTag, "[onAdCloseButtonClick] ");
            }
        });
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                DebugLogger.log(logTag, "[onDeeplinkCallback] ");
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                DebugLogger.log(logTag, "[onAdVideoStart] ");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                DebugLogger.log(logTag, "[onAdVideoProgress] ");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                DebugLogger.log(logTag, "[onAdVideoEnd] ");
            }

            @Override
            public void onAdClicked(ATNativeAdView view, final ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onAdClick] ");

                // Trace: the first click with show id "a" finds showId null, reports
                // onClick(false) and stores "a"; a second click with "a" reports onClick(true); a
                // click with an empty show id always reports false and stores nothing.
                if (TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (listener != null) {
                        listener.onClick(false);
                    }
                } else if (!atAdInfo.getShowId().equals(showId)) {
                    if (listener != null) {
                        listener.onClick(false);
                    }
                    showId = atAdInfo.getShowId();
                } else {
                    if (listener != null) {
                        listener.onClick(true);
                    }
                }


            }

            @Override
            public void onAdImpressed(ATNativeAdView view, final ATAdInfo atAdInfo) {
                DebugLogger.log(logTag, "[onAdImpressed] ");
                // Copies the SDK's per-impression data into the shared adInfo before onShow, so
                // the listener and later getAdInfo calls see this showing's ecpm, ids and related
                // fields.
                adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                adInfo.setEncEcpmInfo(atAdInfo.getEncEcpmInfo());
                adInfo.setSecretId(atAdInfo.getSecretId());
                adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                // The firm id is stored both raw and mapped through NetworkTypeMapper; unlisted
                // ids become NetworkType.UNKNOWN.
                adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                adInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                adInfo.setShowId(atAdInfo.getShowId());
                adInfo.setAdsourceId(atAdInfo.getAdsourceId());
                adInfo.setAdsourceIndex(atAdInfo.getAdsourceIndex());
                adInfo.setCustomRule(atAdInfo.getCustomRule());
                // Self-rendered is taken as the opposite of native express, the same test show
                // uses to pick its branch.
                adInfo.setSelfRender(!nativeAd.isNativeExpress());

                // Map values are cast to String and Long; a value of another type throws
                // ClassCastException, which is caught and printed, leaving any of the two fields
                // not yet set unchanged.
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
                    // Without the map both fields are reset, so no values from an earlier
                    // impression remain.
                    adInfo.setRequestId(null);
                    adInfo.setExpireTimestamp(0L);
                }

                // Appending an empty string turns whatever getSegmentId returns into text, e.g. 3
                // becomes "3".
                adInfo.setSegmentId(atAdInfo.getSegmentId() + "");
                adInfo.setAbTestId(atAdInfo.getABTestId());

                if (listener != null) {
                    listener.onShow(adInfo);
                }
            }
        });
    }

    @Override
    public void setListener(AdSpaceCallbackForwarder listener) {

    }

    @Override
    public void reportError(String msg) {
        // Only records the message on adInfo; nothing is sent to the listener.
        if (adInfo != null) {
            adInfo.setErrorMessage(msg);
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd.clear(adView);
        }
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public AdInfo getAdInfo() {
        // Refreshes title, description, icon URL and call-to-action from the ad material when it
        // exists, and recomputes the network type from the NativeAd's own ATAdInfo; fields that
        // onAdImpressed set are otherwise left as they were.
        if (nativeAd != null) {
            IATThirdPartyMaterial mAd = nativeAd.getAdMaterial();
            if (mAd != null) {
                adInfo.setTitle(mAd.getTitle());
                adInfo.setDescription(mAd.getDescriptionText());
                adInfo.setIconUrl(mAd.getIconImageUrl());
                adInfo.setCallToAction(mAd.getCallToActionText());
            }
            NetworkType mediaType = NetworkTypeMapper.toNetworkType(nativeAd.getAdInfo().getNetworkFirmId());
            adInfo.setNetworkType(mediaType);
        }
        return adInfo;
    }

    @Override
    public void show(Activity activity) {
        if (nativeAd != null) {
            // Declared outside the try so prepare can still use it below; if the constructor
            // itself threw, prepare receives null.
            ATNativePrepareExInfo extraInfo = null;
            try {
                extraInfo = new ATNativePrepareExInfo();

                // Express ads render their own content, so the container gets no child view;
                // self-rendered ads get the patch_ad_item layout, filled by NativeViewBinder.
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(adView, null);
                } else {
                    //自渲染
                    if (adInfo != null) {
                        adInfo.setSelfRender(true);
                        // 给adInfo设置title，desc，icon url，行为按钮的文字等
                        IATThirdPartyMaterial mAd = nativeAd.getAdMaterial();
                        if (mAd != null) {
                            adInfo.setInteractionType(mAd.getNativeAdInteractionType());
                            adInfo.setCallToAction(mAd.getCallToActionText());
                            adInfo.setTitle(mAd.getTitle());
                            adInfo.setDescription(mAd.getDescriptionText());
                            adInfo.setIconUrl(mAd.getIconImageUrl());
                            if (mAd.getAdAppInfo() != null) {
                                adInfo.setAppInfo(mAd.getAdAppInfo().toString());
                            }
                        }
                    }

                    // Inflated without a parent, so the view is unattached when renderAdContainer
                    // places it in adView.
                    View view = LayoutInflater.from(adView.getContext()).inflate(R.layout.patch_ad_item, null);
                    // renderAdContainer前调用
                    NativeViewBinder.bind(adView.getContext(), nativeAd.getAdMaterial(), view, extraInfo);
                    nativeAd.renderAdContainer(adView, view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView.setVisibility(View.VISIBLE);
            // prepare receives the same extraInfo that NativeViewBinder filled for self-rendered
            // ads.
            nativeAd.prepare(adView, extraInfo);
            //通知广告位有效尺寸
            if (listener != null) {
                // Reports 0 for both sizes rather than measured dimensions.
                listener.onSizeChanged(0f, 0f);
            }
        }
    }

    @Override
    public void loadAd(PatchAdListener patchAdListener) {
        // Each call replaces the handler with a new one around the given listener and gives it the
        // shared adInfo; nothing is requested here, since the NativeAd arrives already built in
        // the constructor.
        listener = new PatchAdHandler(patchAdListener);
        listener.setAdInfo(adInfo);
    }
}
