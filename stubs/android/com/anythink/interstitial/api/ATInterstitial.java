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
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubNetwork;

import java.util.Map;

public class ATInterstitial {

    private final String placementId;
    private ATInterstitialExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo cached;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender render) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void load() {
        StubNetwork.load(placementId, sourceListener, new StubNetwork.LoadResult() {
            @Override
            public void filled(ATAdInfo info) {
                cached = info;
                if (listener != null) listener.onInterstitialAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return cached != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(cached != null, cached);
    }

    public void show(Activity activity) {
        ATAdInfo info = cached;
        if (info == null || activity == null) return;
        cached = null;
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
