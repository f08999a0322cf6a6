/*
 * Clips the image to a rounded rectangle whose radius is read once from round_radius at
 * construction and handed to RoundOutlineProvider.
 */
package com.hz.wzsdk.implarchitecture.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hz.wzsdk.implarchitecture.R;

/**
 * 圆角图片，半径为 XML 属性 round_radius
 */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Read into a local before recycle; the provider keeps this value, so a later radius
        // change needs a new provider.
        float radius = typedArray.getDimension(R.styleable.RoundImageView_round_radius, 0);
        typedArray.recycle();
        setOutlineProvider(new RoundOutlineProvider(radius));
        setClipToOutline(true);
    }
}
