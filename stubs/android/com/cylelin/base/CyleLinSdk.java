/*
 * Stand-in for the CyleLin ("MP") ad SDK (com.cylelin.*), which no registry serves: its entry. The app never starts
 * the SDK, so it reports not initialized, and the ads configure their loaders on their first load(). Each loader
 * stand-in (adcore.FeedAdLoader, com.cylelin.base.InterstitialAdLoader, core.NativeAdLoader, core.RewardedVideoLoader)
 * fills every request with one plain ad on the main thread, with an eCPM of 0.
 */
package com.cylelin.base;

public final class CyleLinSdk {

    private CyleLinSdk() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
