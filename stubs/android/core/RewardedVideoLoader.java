/*
 * Stand-in for the CyleLin ad SDK's rewarded-video loader (core.RewardedVideoLoader); see CyleLinSdk. show covers the
 * activity it was loaded with by a plain full-screen ad (the TopOn stand-in's) whose "video" plays for
 * anythink.videoMs; played to its end it reports the video complete and the rewards unlocked (no reward data), and
 * its close dismisses it. With none loaded, or no activity, it reports a display failure.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.StubNetwork;
import com.cylelin.ads.MPRewardedVideoAd;
import com.cylelin.ads.listeners.MPRewardedVideoAdListener;

import java.util.HashMap;

public class RewardedVideoLoader {

    private Context context;
    private MPRewardedVideoAdListener callbacks;
    private MPRewardedVideoAd ad;
    private Object loadedAd;
    private View adView;
    private final Runnable played = () -> {
        if (callbacks == null) return;
        callbacks.onVideoPlayComplete(ad);
        callbacks.onRewardsUnlocked(ad, null);
    };

    public void loadAd(String adUnitId, Context context, MPRewardedVideoAdListener callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.ad = ((MPRewardedVideoAd.RewardCallbacks) callbacks).getRewardRef();
    }

    public void request() {
        StubNetwork.post(() -> {
            if (callbacks == null) return;
            loadedAd = new Object();
            callbacks.onAdLoadSucceeded(ad);
        });
    }

    public boolean isAdReady() {
        return loadedAd != null;
    }

    public Object getLoadedAd() {
        return loadedAd;
    }

    public int getEcpm() {
        return 0;
    }

    public void show() {
        if (callbacks == null) return;
        if (loadedAd == null || !(context instanceof Activity)) {
            callbacks.onAdDisplayFailed(ad);
            return;
        }
        loadedAd = null;
        adView = StubNetwork.fullScreen((Activity) context, "激励视频广告",
                () -> { if (callbacks != null) callbacks.onAdClicked(ad, new HashMap<>()); },
                () -> {
                    StubNetwork.cancel(played);
                    StubNetwork.remove(adView);
                    adView = null;
                    if (callbacks != null) callbacks.onAdDismissed(ad);
                });
        callbacks.onAdDisplayed(ad);
        callbacks.onAdImpression(ad);
        StubNetwork.postDelayed(played, StubNetwork.videoMs());
    }

    public void destroy() {
        StubNetwork.cancel(played);
        StubNetwork.remove(adView);
        adView = null;
        callbacks = null;
    }
}
