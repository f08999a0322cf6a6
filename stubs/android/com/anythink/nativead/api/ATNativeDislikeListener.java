/*
 * Stand-in for the TopOn/AnyThink SDK's native close callback (com.anythink.nativead.api.ATNativeDislikeListener).
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {

    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}
