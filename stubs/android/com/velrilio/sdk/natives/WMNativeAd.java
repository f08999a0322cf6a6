/*
 * Stand-in for the WindMill SDK's native ad loader (com.velrilio.sdk.natives.WMNativeAd), on the stand-in's waterfall
 * (see WindMillAd): loadAd answers on the main thread, getNativeADDataList then holds the winning adapter's ads.
 */
package com.velrilio.sdk.natives;

import android.content.Context;

import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WMNativeAd {

    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindMillError error, String placementId);
    }

    private final Context context;
    private final String placementId;
    private WMCustomNativeAdapter adapter;

    public WMNativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WindMillAd.sharedAds().load(WMCustomNativeAdapter.class, placementId, new WindMillAd.Load<WMCustomNativeAdapter>() {
            @Override
            public void start(WMCustomNativeAdapter source, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
                source.loadAd(context, localExtra, serverExtra);
            }

            @Override
            public void filled(WMCustomNativeAdapter source) {
                adapter = source;
                listener.onFeedAdLoad(placementId);
            }

            @Override
            public void failed(WindMillError error) {
                listener.onError(error, placementId);
            }
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        List<WMNativeAdData> list = adapter != null && adapter.isReady() ? adapter.getNativeAdDataList() : null;
        return list != null ? list : Collections.emptyList();
    }

    public void destroy() {
        if (adapter != null) adapter.destroyAd();
        adapter = null;
    }
}
