/*
 * Stand-in for the TopOn/AnyThink SDK's hook that lets the app draw a native ad served into an interstitial
 * placement (com.anythink.core.api.ATNativeAdCustomRender). The stand-in's interstitials are plain views, never
 * native ones, so it keeps the hook and never calls it.
 */
package com.anythink.core.api;

import android.view.View;

public interface ATNativeAdCustomRender {

    View getMediationViewFromNativeAd(ATNativeAdInfo atNativeAdInfo, ATAdInfo atAdInfo);
}
