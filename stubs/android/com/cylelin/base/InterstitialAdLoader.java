/*
 * Stand-in for the CyleLin ad SDK's interstitial loader (com.cylelin.base.InterstitialAdLoader); see CyleLinSdk. show
 * covers the activity it was configured with by a plain full-screen ad (the TopOn stand-in's) until its close is
 * tapped; with none loaded, or no activity, it reports a display failure.
 */
package com.cylelin.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.StubNetwork;
import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPInterstitialAd;
import com.cylelin.ads.listeners.MPInterstitialAdListener;

import java.util.HashMap;

public class InterstitialAdLoader {

    private Context context;
    private MPInterstitialAdListener callbacks;
    private MPInterstitialAd ad;
    private boolean ready;
    private View adView;

    public void configure(String adUnitId, Context context, MPInterstitialAdListener callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.ad = ((MPInterstitialAd.InterstitialCallbacks) callbacks).getInterstitialAdRef();
    }

    public void loadAd(AdSize adSize) {
        StubNetwork.post(() -> {
            if (callbacks == null) return;
            ready = true;
            callbacks.onAdLoadSucceeded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public Object getAdView() {
        return adView;
    }

    public int getEcpm() {
        return 0;
    }

    public void show() {
        if (callbacks == null) return;
        if (!ready || !(context instanceof Activity)) {
            callbacks.onAdDisplayFailed(ad);
            return;
        }
        ready = false;
        adView = StubNetwork.fullScreen((Activity) context, "插屏广告",
                () -> { if (callbacks != null) callbacks.onAdClicked(ad, new HashMap<>()); },
                () -> {
                    StubNetwork.remove(adView);
                    adView = null;
                    if (callbacks != null) callbacks.onAdDismissed(ad);
                });
        callbacks.onAdDisplayed(ad);
        callbacks.onAdImpression(ad);
    }

    public void destroy() {
        StubNetwork.remove(adView);
        adView = null;
        callbacks = null;
    }
}
