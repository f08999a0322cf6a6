/*
 * Wraps a native ad from the TopOn SDK and its ATNativeAdView as a FeedAd. The constructor
 * registers close and event listeners on the native ad. Those listeners pass close, impression and
 * click events to adHandler, which exists only after load() runs, so events that arrive earlier
 * are only logged. load() builds the handler around the caller's listener and gives it the shared
 * AdInfo. show() renders either the network's express view or an inflated self-render layout into
 * adView and then prepares it. Impression callbacks fill that same AdInfo before calling onShow.
 */
package topon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.R;

import ad.topon.draw.NativeViewBinder;
import ad.topon.draw.NetworkTypeMapper;
import admodel.AdInfo;
import tracking.AdEventTracker;
import feed.FeedAd;
import nativeexpress.NativeExpressListener;
import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.NativeExpressAdHandler;

public class TopOnFeedAd implements FeedAd {
    public NativeAd nativeAd;
    public ATNativeAdView adView;
    /**
     * Shared record that the impression callback, show(), getAdInfo() and setExtra() all write
     * into; load() hands this same object to adHandler.
     */
    public AdInfo materialInfo;
    public int position;
    /**
     * Show id of the last clicked impression; stays null until a click arrives with a non-empty
     * show id.
     */
    public String showId;

    public TopOnFeedAd(NativeAd nativeAd, ATNativeAdView adView, AdInfo materialInfo, int position) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.materialInfo = materialInfo;
        this.position = position;
        // The close button reaches the handler only if load() has already set adHandler.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                if (adHandler != null) {
                    adHandler.onClose();
                }
                DebugLogger.log(logTag, "[onAdCloseButtonClick] ");
            }
        });
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean isSuccess) {
                DebugLogger.log(logTag, "[onDeeplinkCallback] ");
            }

            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                DebugLogger.log(logTag, "[onAdImpressed] ");
                AdEventTracker.trackShow(nativeAd, entity);
                materialInfo.setEcpm(String.valueOf(entity.getEcpm()));
                materialInfo.setEncEcpmInfo(entity.getEncEcpmInfo());
                materialInfo.setSecretId(entity.getSecretId());
                materialInfo.setNetworkPlacementId(entity.getNetworkPlacementId());
                // The network type is derived from the firm id through the mapper, and the raw
                // firm id is stored as well on the next line.
                materialInfo.setNetworkType(NetworkTypeMapper.toNetworkType(entity.getNetworkFirmId()));
                materialInfo.setNetworkFirmId(entity.getNetworkFirmId());
                materialInfo.setShowId(entity.getShowId());
                materialInfo.setAdsourceId(entity.getAdsourceId());
                materialInfo.setAdsourceIndex(entity.getAdsourceIndex());
                materialInfo.setCustomRule(entity.getCustomRule());
                // The self-render flag is the inverse of the express flag, so express ads are
                // marked as not self-rendered.
                materialInfo.setSelfRender(!nativeAd.isNativeExpress());
                // Missing keys reset requestId to null and expireTimestamp to 0, so values from an
                // earlier impression do not carry over. A failed cast is caught and printed, and
                // the fields after this block are still copied.
                if (entity.getExtInfoMap() != null) {
                    try {
                        if (entity.getExtInfoMap().get("request_id") != null)
                            materialInfo.setRequestId((String) entity.getExtInfoMap().get("request_id"));
                        else materialInfo.setRequestId(null);
                        if (entity.getExtInfoMap().get("expireTimestamp") != null)
                            materialInfo.setExpireTimestamp((Long) entity.getExtInfoMap().get("expireTimestamp"));
                        else materialInfo.setExpireTimestamp(0L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    materialInfo.setRequestId(null);
                    materialInfo.setExpireTimestamp(0L);
                }
                // Concatenating with an empty string turns the segment id into text, so 3 becomes
                // "3".
                materialInfo.setSegmentId(entity.getSegmentId() + "");
                materialInfo.setAbTestId(entity.getABTestId());
                // onShow runs only after every field above is set, so the receiver sees the
                // complete impression data.
                if (adHandler != null) adHandler.onShow(materialInfo);
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                DebugLogger.log(logTag, "[onAdClick] ");

                // a click on an impression already clicked is reported as a repeat
                if (!TextUtils.isEmpty(entity.getShowId())) {
                    // Example: the first click with show id "a" finds showId null, reports false
                    // and stores "a"; a second click with "a" reports true. An empty id always
                    // reports false and leaves showId unchanged.
                    if (entity.getShowId().equals(showId)) {
                        if (adHandler != null) adHandler.onClick(true);
                    } else {
                        if (adHandler != null) adHandler.onClick(false);
                        showId = entity.getShowId();
                    }
                } else {
                    if (adHandler != null) adHandler.onClick(false);
                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                // The video progress callbacks are only logged and are not passed to the handler.
                DebugLogger.log(logTag, "[onAdVideoStart] ");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                DebugLogger.log(logTag, "[onAdVideoProgress] ");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                DebugLogger.log(logTag, "[onAdVideoEnd] ");
            }
        });
    }

    @Override
    public void setExtra(String extra) {
        // Does nothing when materialInfo is null.
        if (materialInfo != null) materialInfo.setExtra(extra);
    }

    @Override
    public void setCallback(AdSpaceCallbackForwarder callback) {
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void destroy() {
        // Destroys the ad first and then detaches it from adView; both calls are skipped when
        // nativeAd is null.
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd.clear(adView);
        }
    }

    @Override
    public AdInfo getAdInfo() {
        // Returns materialInfo unchanged when nativeAd is null. Otherwise it refreshes the text
        // fields from the material when a material exists, and it always refreshes the network
        // type.
        if (nativeAd != null) {
            IATThirdPartyMaterial materialObj = nativeAd.getAdMaterial();
            if (materialObj != null) {
                materialInfo.setTitle(materialObj.getTitle());
                materialInfo.setDescription(materialObj.getDescriptionText());
                materialInfo.setIconUrl(materialObj.getIconImageUrl());
                materialInfo.setCallToAction(materialObj.getCallToActionText());
            }
            materialInfo.setNetworkType(NetworkTypeMapper.toNetworkType(nativeAd.getAdInfo().getNetworkFirmId()));
        }
        return materialInfo;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void show(Activity activity) {
        if (nativeAd != null) {
            // Declared outside the try so that prepare() below still receives it. If building it
            // throws, prepare gets null.
            ATNativePrepareExInfo extraInfo = null;
            try {
                extraInfo = new ATNativePrepareExInfo();
                // Express ads are drawn by the network itself, so no custom view is passed.
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(adView, null);
                } else {
                    if (materialInfo != null) {
                        materialInfo.setSelfRender(true);
                        IATThirdPartyMaterial materialObj = nativeAd.getAdMaterial();
                        if (materialObj != null) {
                            materialInfo.setInteractionType(materialObj.getNativeAdInteractionType());
                            materialInfo.setCallToAction(materialObj.getCallToActionText());
                            materialInfo.setTitle(materialObj.getTitle());
                            materialInfo.setDescription(materialObj.getDescriptionText());
                            materialInfo.setIconUrl(materialObj.getIconImageUrl());
                            if (materialObj.getAdAppInfo() != null)
                                materialInfo.setAppInfo(materialObj.getAdAppInfo().toString());
                        }
                    }
                    // Self-render path: the native_ad_item layout is inflated without a parent,
                    // the binder fills it from the material and extraInfo, and the SDK then places
                    // it inside adView.
                    LayoutInflater inflater = LayoutInflater.from(adView.getContext());
                    View convertView = inflater.inflate(R.layout.native_ad_item, null);
                    NativeViewBinder.bind(adView.getContext(), nativeAd.getAdMaterial(), convertView, extraInfo);
                    nativeAd.renderAdContainer(adView, convertView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when rendering threw, so the container becomes visible and is prepared in
            // every case where nativeAd is set.
            adView.setVisibility(View.VISIBLE);
            nativeAd.prepare(adView, extraInfo);
            // Always reports a size of 0 by 0 to the handler.
            if (adHandler != null) adHandler.onSizeChanged(0.0F, 0.0F);
        }
    }

    /**
     * Prefix used by every log call in the listeners.
     */
    public String logTag = "TopOnNativeAd[feed ad] ===>";
    public NativeExpressAdHandler adHandler;

    @Override
    public void load(NativeExpressListener listener) {
        // Each call replaces the handler. The listeners read this field when an event fires, so
        // they always reach the most recent handler.
        adHandler = new NativeExpressAdHandler(listener);
        adHandler.setAdInfo(materialInfo);
    }
}
