/*
 * A TextView whose background is drawn from shape attributes through a ShapeDrawableBuilder made
 * after the base constructor. The builder is kept so code can change the fill and rebuild later.
 */
package com.hz.wzsdk.implarchitecture.widget.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 背景为形状（填充、描边、圆角，选中态可换色）的 TextView，属性见 R.styleable.ShapeTextView；
 * 代码中可用 getShapeDrawableBuilder().solidColor(color).build() 改色
 */
public class ShapeTextView extends AppCompatTextView {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeTextView(Context context) {
        // Without attrs there are no shape attributes, so the builder is made but build is
        // skipped.
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
        // 没有配置形状属性时保留 android:background
        if (shapeDrawableBuilder.hasShape()) {
            shapeDrawableBuilder.build();
        }
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
