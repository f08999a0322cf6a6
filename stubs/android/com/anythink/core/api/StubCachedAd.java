/*
 * Part of the TopOn/AnyThink stand-in (see StubNetwork), not an SDK class: what its interstitial, rewarded-video and
 * splash formats share. One placement; a load caches one ad from StubNetwork, showing it takes it out of the cache.
 */
package com.anythink.core.api;

import java.util.Map;
import java.util.function.Consumer;

public abstract class StubCachedAd {

    private final String placementId;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo cached;

    protected StubCachedAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public boolean isAdReady() {
        return cached != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(cached != null, cached);
    }

    protected ATAdInfo cached() {
        return cached;
    }

    /** Loads one ad into the cache, then runs onFilled, or onFailed with the error. */
    protected void request(Runnable onFilled, Consumer<AdError> onFailed) {
        StubNetwork.load(placementId, sourceListener, new StubNetwork.LoadResult() {
            @Override
            public void filled(ATAdInfo info) {
                cached = info;
                onFilled.run();
            }

            @Override
            public void failed(AdError error) {
                onFailed.accept(error);
            }
        });
    }

    /** The cached ad, taken out of the cache; null when none is cached. */
    protected ATAdInfo take() {
        ATAdInfo info = cached;
        cached = null;
        return info;
    }
}
