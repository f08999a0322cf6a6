/*
 * Clips this frame and its children to a rounded rectangle, using RoundOutlineProvider with
 * outline clipping and the radius from round_radius.
 */
package com.hz.wzsdk.implarchitecture.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hz.wzsdk.implarchitecture.R;

/**
 * 子 View 被裁成圆角的 FrameLayout（如弹窗里的广告容器），半径为 XML 属性 round_radius
 */
public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(Context context) {
        // Null attrs leave round_radius unset, so the radius defaults to 0 and the corners stay
        // square.
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        float radius = typedArray.getDimension(R.styleable.RoundFrameLayout_round_radius, 0);
        typedArray.recycle();
        setOutlineProvider(new RoundOutlineProvider(radius));
        setClipToOutline(true);
    }
}
