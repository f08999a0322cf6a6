/*
 * Stand-in for the TopOn/AnyThink SDK's rewarded video (com.anythink.rewardvideo.api.ATRewardVideoAd), on the shared
 * plain ad source of StubNetwork: show() puts the ad over the whole activity; once its "video" has played for
 * StubNetwork.videoMs() it ends and grants the reward; closing it earlier grants none.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubCachedAd;
import com.anythink.core.api.StubNetwork;

import java.util.ArrayList;
import java.util.List;

public class ATRewardVideoAd extends StubCachedAd {

    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(() -> {
            if (listener != null) listener.onRewardedVideoAdLoaded();
        }, error -> {
            if (listener != null) listener.onRewardedVideoAdFailed(error);
        });
    }

    public List<ATAdInfo> checkValidAdCaches() {
        List<ATAdInfo> caches = new ArrayList<>();
        if (cached() != null) caches.add(cached());
        return caches;
    }

    public void show(Activity activity) {
        if (cached() == null || activity == null) return;
        ATAdInfo info = take();
        View[] screen = new View[1];
        Runnable played = () -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
            }
        };
        screen[0] = StubNetwork.fullScreen(activity, "激励视频广告", () -> {
            if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
        }, () -> {
            StubNetwork.cancel(played);
            StubNetwork.remove(screen[0]);
            if (listener != null) listener.onRewardedVideoAdClosed(info);
        });
        if (listener != null) listener.onRewardedVideoAdPlayStart(info);
        StubNetwork.postDelayed(played, StubNetwork.videoMs());
    }
}
