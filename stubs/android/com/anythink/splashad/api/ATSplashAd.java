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
import com.anythink.core.api.StubCachedAd;
import com.anythink.core.api.StubNetwork;

public class ATSplashAd extends StubCachedAd {

    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        request(() -> listener.onAdLoaded(false), listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        if (cached() == null || container == null) return;
        ATAdInfo info = take();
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
