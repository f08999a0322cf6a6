/*
 * Stand-in for the TopOn/AnyThink SDK's splash ad (com.anythink.splashad.api.ATSplashAd), on the shared plain ad
 * source of StubNetwork (it answers well within the fetch timeout): show() puts a plain ad with a skip control into
 * the app's container; it is dismissed when skipped or after StubNetwork.videoMs().
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubNetwork;

import java.util.Map;

public class ATSplashAd {

    private final String placementId;
    private final ATSplashExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo cached;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        StubNetwork.load(placementId, sourceListener, new StubNetwork.LoadResult() {
            @Override
            public void filled(ATAdInfo info) {
                cached = info;
                listener.onAdLoaded(false);
            }

            @Override
            public void failed(AdError error) {
                listener.onNoAdError(error);
            }
        });
    }

    public boolean isAdReady() {
        return cached != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(cached != null, cached);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = cached;
        if (info == null || container == null) return;
        cached = null;
        View[] ad = new View[1];
        boolean[] dismissed = new boolean[1];
        Runnable dismiss = () -> {
            if (dismissed[0]) return;
            dismissed[0] = true;
            StubNetwork.remove(ad[0]);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        };
        ad[0] = StubNetwork.plainAd(container.getContext(), "开屏广告", "跳过",
                () -> listener.onAdClick(info), () -> {
                    StubNetwork.cancel(dismiss);
                    dismiss.run();
                });
        container.addView(ad[0], new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow(info);
        StubNetwork.postDelayed(dismiss, StubNetwork.videoMs());
    }
}
