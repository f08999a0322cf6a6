/*
 * Stand-in for the TopOn/AnyThink SDK's native ad container (com.anythink.nativead.api.ATNativeAdView): a plain
 * FrameLayout that NativeAd renders into.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
