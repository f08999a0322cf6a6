/*
 * Describes a rounded rectangle with a fixed radius, for views that clip to their outline.
 */
package com.hz.wzsdk.implarchitecture.widget.round;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓，配合 setClipToOutline(true) 把 View 的内容裁成圆角
 */
final class RoundOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Width and height are read on each call, so the outline follows resizes; a radius of 0
        // gives a plain rectangle.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
