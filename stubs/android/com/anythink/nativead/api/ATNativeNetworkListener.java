/*
 * Stand-in for the TopOn/AnyThink SDK's native load callbacks (com.anythink.nativead.api.ATNativeNetworkListener).
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
