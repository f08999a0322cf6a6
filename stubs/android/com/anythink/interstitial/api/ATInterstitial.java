/*
 * Stand-in for the TopOn/AnyThink SDK's interstitial (com.anythink.interstitial.api.ATInterstitial), on the shared
 * plain ad source of StubNetwork: a load caches one ad, show() puts it over the whole activity as a plain view whose
 * "video" ends after StubNetwork.videoMs(); its body counts clicks, its close control closes it.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.StubCachedAd;
import com.anythink.core.api.StubNetwork;

public class ATInterstitial extends StubCachedAd {

    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender render) {
    }

    public void load() {
        request(() -> {
            if (listener != null) listener.onInterstitialAdLoaded();
        }, error -> {
            if (listener != null) listener.onInterstitialAdLoadFail(error);
        });
    }

    public void show(Activity activity) {
        if (cached() == null || activity == null) return;
        ATAdInfo info = take();
        View[] screen = new View[1];
        Runnable videoEnd = () -> {
            if (listener != null) listener.onInterstitialAdVideoEnd(info);
        };
        screen[0] = StubNetwork.fullScreen(activity, "插屏广告", () -> {
            if (listener != null) listener.onInterstitialAdClicked(info);
        }, () -> {
            StubNetwork.cancel(videoEnd);
            StubNetwork.remove(screen[0]);
            if (listener != null) listener.onInterstitialAdClose(info);
        });
        if (listener != null) {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
        }
        StubNetwork.postDelayed(videoEnd, StubNetwork.videoMs());
    }
}
