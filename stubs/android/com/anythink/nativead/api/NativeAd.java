/*
 * Stand-in for the TopOn/AnyThink SDK's loaded native ad (com.anythink.nativead.api.NativeAd). Its ads are
 * self-rendered: the material is the stand-in's plain wording (no image), the app draws it into its own layout,
 * renderAdContainer puts that layout into the ATNativeAdView and prepare wires the app's click and close views.
 * The impression comes once the prepared view is on screen.
 */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.core.api.StubNetwork;

public class NativeAd {

    private final ATAdInfo adInfo;
    private final IATThirdPartyMaterial material;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
        this.material = new IATThirdPartyMaterial() {
            @Override
            public String getTitle() {
                return "原生广告";
            }

            @Override
            public String getDescriptionText() {
                return "广告位 " + adInfo.getNetworkPlacementId();
            }

            @Override
            public String getIconImageUrl() {
                return "";
            }

            @Override
            public String getCallToActionText() {
                return "查看详情";
            }

            @Override
            public int getNativeAdInteractionType() {
                return 1;
            }

            @Override
            public ATAdAppInfo getAdAppInfo() {
                return null;
            }
        };
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return material;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    /** Puts the app's self-rendered view into the container (a plain strip when the app passes none). */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(selfRenderView != null ? selfRenderView
                : StubNetwork.plainAd(view.getContext(), material.getTitle(), "×", () -> click(view), () -> close(view)));
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo info) {
        if (info != null) {
            for (View clickView : info.getClickViewList()) clickView.setOnClickListener(v -> click(view));
            if (info.getCloseView() != null) info.getCloseView().setOnClickListener(v -> close(view));
        }
        StubNetwork.whenShown(view, () -> {
            if (impressed || eventListener == null) return;
            impressed = true;
            eventListener.onAdImpressed(view, adInfo);
        });
    }

    public void clear(ATNativeAdView view) {
        if (view != null) view.removeAllViews();
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }

    private void click(ATNativeAdView view) {
        if (eventListener != null) eventListener.onAdClicked(view, adInfo);
    }

    private void close(ATNativeAdView view) {
        if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, adInfo);
    }
}
