/*
 * Stand-in for the WindMill SDK's custom banner adapter base (com.velrilio.sdk.custom.WMCustomBannerAdapter): a custom
 * network's banner, whose view the mediation shows once loaded.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public abstract class WMCustomBannerAdapter extends WMCustomAdapter {

    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract View getBannerView();

    public void callLoadSuccess() {
        callLoaded();
    }

    public void callBannerAdShow() {
        if (listener != null) listener.onShown();
    }

    public void callBannerAdClick() {
        if (listener != null) listener.onClicked();
    }

    public void callBannerAdClosed() {
        if (listener != null) listener.onClosed();
    }
}
