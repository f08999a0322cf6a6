/*
 * Stand-in for the UBiX SSP ad SDK's banner listener (com.ubix.ssp.open.banner.UBiXBannerAdListener).
 */
package com.ubix.ssp.open.banner;

import com.ubix.ssp.open.AdError;

public interface UBiXBannerAdListener {

    void onAdLoadSucceed();

    void onAdLoadFailed(AdError error);

    void onAdExposed();

    void onAdClosed();

    void onAdClicked();
}
