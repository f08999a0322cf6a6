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
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo cached;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void load() {
        StubNetwork.load(placementId, sourceListener, new StubNetwork.LoadResult() {
            @Override
            public void filled(ATAdInfo info) {
                cached = info;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return cached != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(cached != null, cached);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        List<ATAdInfo> caches = new ArrayList<>();
        if (cached != null) caches.add(cached);
        return caches;
    }

    public void show(Activity activity) {
        ATAdInfo info = cached;
        if (info == null || activity == null) return;
        cached = null;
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
