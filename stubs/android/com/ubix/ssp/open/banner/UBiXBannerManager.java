/*
 * Stand-in for the UBiX SSP ad SDK's banner manager (com.ubix.ssp.open.banner.UBiXBannerManager). loadBannerAd takes
 * the request, loadAd answers it on the main thread: a plain banner strip (the TopOn stand-in's plain ad) whose body
 * counts a click and whose "×" closes it, exposed once on screen; or a failure when StubNativeLoader.fills says the
 * "ubix" network fills nothing. The stand-in's banners are not bid on: their price is 0.
 */
package com.ubix.ssp.open.banner;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.StubNetwork;
import com.ubix.ssp.open.AdError;

import nativeloader.StubNativeLoader;

public class UBiXBannerManager {

    private Context context;
    private String placementId;
    private UBiXBannerAdListener listener;
    private View bannerView;

    public void loadBannerAd(Context context, String placementId, UBiXBannerAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StubNetwork.post(() -> {
            if (listener == null) return;
            if (!StubNativeLoader.fills("ubix", placementId)) {
                listener.onAdLoadFailed(new AdError(StubNativeLoader.ERROR_NO_FILL, "no banner for placement " + placementId));
                return;
            }
            bannerView = StubNetwork.plainAd(context, "UBiX 横幅广告", "×",
                    () -> { if (listener != null) listener.onAdClicked(); },
                    () -> { if (listener != null) listener.onAdClosed(); });
            StubNetwork.whenShown(bannerView, () -> { if (listener != null) listener.onAdExposed(); });
            listener.onAdLoadSucceed();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public long getPrice() {
        return 0;
    }

    public void destroy() {
        listener = null;
        bannerView = null;
    }
}
