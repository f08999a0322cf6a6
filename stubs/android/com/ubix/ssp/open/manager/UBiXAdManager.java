/*
 * Stand-in for the UBiX SSP ad SDK's entry (com.ubix.ssp.open.manager.UBiXAdManager): a new banner manager a call.
 */
package com.ubix.ssp.open.manager;

import com.ubix.ssp.open.banner.UBiXBannerManager;

public final class UBiXAdManager {

    private UBiXAdManager() {
    }

    public static UBiXBannerManager createBannerAd() {
        return new UBiXBannerManager();
    }
}
