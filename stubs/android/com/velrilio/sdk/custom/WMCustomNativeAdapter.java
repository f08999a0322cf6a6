/*
 * Stand-in for the WindMill SDK's custom native adapter base (com.velrilio.sdk.custom.WMCustomNativeAdapter): a custom
 * network's native ads, loaded with the mediation's local and server extras (the latter with the network's
 * "placementId").
 */
package com.velrilio.sdk.custom;

import android.content.Context;

import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends WMCustomAdapter {

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public void callLoadSuccess(List<WMNativeAdData> list) {
        callLoaded();
    }
}
