/*
 * Stand-in for the TopOn/AnyThink SDK's banner view (com.anythink.banner.api.ATBannerView), on the shared plain ad
 * source of StubNetwork: the app adds the view to its layout and loads it; the filled banner is a plain ad strip
 * inside it, shown once the view is on screen, with a close control. It does not refresh itself.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubNetwork;

import java.util.Map;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void loadAd() {
        StubNetwork.load(placementId, sourceListener, new StubNetwork.LoadResult() {
            @Override
            public void filled(ATAdInfo info) {
                if (listener == null) return;
                removeAllViews();
                View ad = StubNetwork.plainAd(getContext(), "横幅广告", "×",
                        () -> listener.onBannerClicked(info), () -> {
                            removeAllViews();
                            listener.onBannerClose(info);
                        });
                addView(ad, new LayoutParams(-1, -1));
                shown = info;
                listener.onBannerLoaded();
                StubNetwork.whenShown(ATBannerView.this, () -> {
                    if (shown == info && listener != null) listener.onBannerShow(info);
                });
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) listener.onBannerFailed(error);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(shown != null, shown);
    }

    public void destroy() {
        removeAllViews();
        shown = null;
        listener = null;
    }
}
