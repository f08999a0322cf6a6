/*
 * Reads one view's ShapeTextView attributes at construction. On build it sets that view's
 * background to a GradientDrawable, or to a StateListDrawable when a selected fill or stroke color
 * exists. Only the fill can change afterwards, through solidColor, and build must run again for
 * the change to show.
 */
package com.hz.wzsdk.implarchitecture.widget.shapeview;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hz.wzsdk.implarchitecture.R;

/**
 * 形状背景的参数，build() 把它作为背景设到 View 上
 */
public class ShapeDrawableBuilder {
    private final View view;
    private final boolean hasShape;
    private int solidColor;
    /**
     * Null means no selected color was given, which keeps it apart from a real color value of 0.
     */
    private final Integer solidSelectedColor;
    private final int strokeColor;
    private final Integer strokeSelectedColor;
    private final int strokeWidth;
    private final float radius;

    ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        // True when at least one ShapeTextView attribute resolved to a value; with none,
        // ShapeTextView skips build.
        hasShape = typedArray.getIndexCount() > 0;
        solidColor = typedArray.getColor(R.styleable.ShapeTextView_shape_solidColor, Color.TRANSPARENT);
        solidSelectedColor = typedArray.hasValue(R.styleable.ShapeTextView_shape_solidSelectedColor)
                ? typedArray.getColor(R.styleable.ShapeTextView_shape_solidSelectedColor, 0) : null;
        strokeColor = typedArray.getColor(R.styleable.ShapeTextView_shape_strokeColor, Color.TRANSPARENT);
        strokeSelectedColor = typedArray.hasValue(R.styleable.ShapeTextView_shape_strokeSelectedColor)
                ? typedArray.getColor(R.styleable.ShapeTextView_shape_strokeSelectedColor, 0) : null;
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_shape_strokeWidth, 0);
        radius = typedArray.getDimension(R.styleable.ShapeTextView_shape_radius, 0);
        typedArray.recycle();
    }

    boolean hasShape() {
        return hasShape;
    }

    public ShapeDrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    // 未选中用填充/描边色；给了选中色时，选中态换成选中色
    public void build() {
        Drawable normal = shape(solidColor, strokeColor);
        // With neither selected color set, no state list is made and the normal shape becomes the
        // background.
        if (solidSelectedColor == null && strokeSelectedColor == null) {
            view.setBackground(normal);
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        // Added first because a StateListDrawable uses the first matching entry, and the empty
        // state set added next matches every state. Example: with only a selected fill set, the
        // selected shape gets that fill and the normal stroke color.
        drawable.addState(new int[]{android.R.attr.state_selected}, shape(
                solidSelectedColor != null ? solidSelectedColor : solidColor,
                strokeSelectedColor != null ? strokeSelectedColor : strokeColor));
        drawable.addState(new int[]{}, normal);
        view.setBackground(drawable);
    }

    private GradientDrawable shape(int solid, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solid);
        drawable.setCornerRadius(radius);
        // A width of 0 adds no stroke, so the stroke colors then have no effect.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, stroke);
        }
        return drawable;
    }
}
