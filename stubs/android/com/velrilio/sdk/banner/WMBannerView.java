/*
 * Stand-in for the WindMill SDK's banner view (com.velrilio.sdk.banner.WMBannerView), on the stand-in's waterfall
 * (see WindMillAd): loadAd puts the winning adapter's banner view into this view; its shows, clicks and close reach
 * the listener, and a close takes the banner out.
 */
package com.velrilio.sdk.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;

import java.util.Map;

public class WMBannerView extends FrameLayout {

    public interface WMBannerAdListener {
        void onAdLoadSuccess(String placementId);

        void onAdLoadError(WindMillError error, String placementId);

        default void onAdShown() {
        }

        default void onAdClicked() {
        }

        default void onAdClosed() {
        }
    }

    private final Activity activity;
    private WMBannerAdListener listener;
    private WMCustomBannerAdapter adapter;

    public WMBannerView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String placementId) {
        WindMillAd.sharedAds().load(WMCustomBannerAdapter.class, placementId, new WindMillAd.Load<WMCustomBannerAdapter>() {
            @Override
            public void start(WMCustomBannerAdapter source, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
                source.loadAd(activity, localExtra, serverExtra);
            }

            @Override
            public void filled(WMCustomBannerAdapter source) {
                destroy();
                adapter = source;
                View banner = source.getBannerView();
                if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
                addView(banner);
                if (listener != null) listener.onAdLoadSuccess(placementId);
            }

            @Override
            public void failed(WindMillError error) {
                if (listener != null) listener.onAdLoadError(error, placementId);
            }

            @Override
            public void shown() {
                if (listener != null) listener.onAdShown();
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void closed() {
                destroy();
                if (listener != null) listener.onAdClosed();
            }
        });
    }

    public void destroy() {
        removeAllViews();
        if (adapter != null) adapter.destroyAd();
        adapter = null;
    }
}
