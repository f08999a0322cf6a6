/*
 * Part of the CyleLin ad SDK stand-in (see CyleLinSdk), not an SDK class: the view of a loaded feed or native ad. The
 * native loader's bindViews wires the click and close views, so registering them here and configuring the view
 * change nothing.
 */
package com.cylelin.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cylelin.ads.MPAdViewConfiguration;

import java.util.List;

public class MPAdView extends FrameLayout {

    public MPAdView(Context context) {
        super(context);
    }

    public void applyConfiguration(MPAdViewConfiguration configuration) {
    }

    public void registerClickViews(List<View> views) {
    }

    public void registerCloseViews(List<View> views) {
    }
}
