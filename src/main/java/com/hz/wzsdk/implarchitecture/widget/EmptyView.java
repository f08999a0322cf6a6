/*
 * A vertical, centered LinearLayout that inflates widget_empty_view into itself. When the
 * empty_text XML attribute is set, it replaces the text of widget_empty_text.
 */
package com.hz.wzsdk.implarchitecture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.implarchitecture.R;

/**
 * 空数据占位：图片 + 提示文字（XML 属性 empty_text，默认“暂无数据”）
 */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.widget_empty_view, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        String text = typedArray.getString(R.styleable.EmptyView_empty_text);
        typedArray.recycle();
        // A missing attribute gives null, which leaves the layout's own default text instead of
        // blanking it.
        if (text != null) {
            TextView textView = findViewById(R.id.widget_empty_text);
            textView.setText(text);
        }
    }
}
