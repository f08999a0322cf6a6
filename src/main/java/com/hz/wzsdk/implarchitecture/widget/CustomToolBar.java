/*
 * A RelativeLayout that inflates widget_custom_tool_bar into itself and sets the title from the
 * toolbar_title XML attribute. It passes back-button clicks to the listener given to
 * setOnBackClickListener.
 */
package com.hz.wzsdk.implarchitecture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.wzsdk.implarchitecture.R;

/**
 * 页面标题栏：左侧返回按钮，居中标题（XML 属性 toolbar_title）
 */
public class CustomToolBar extends RelativeLayout {
    private final View backView;

    public CustomToolBar(Context context) {
        // With null attrs there is no toolbar_title, so getString returns null and the title shows
        // empty.
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate adds the layout's views as children of this view, which is why findViewById
        // below can find them.
        inflate(context, R.layout.widget_custom_tool_bar, this);
        backView = findViewById(R.id.widget_tool_bar_back);
        TextView titleView = findViewById(R.id.widget_tool_bar_title);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        titleView.setText(typedArray.getString(R.styleable.CustomToolBar_toolbar_title));
        typedArray.recycle();
    }

    // 返回按钮点击
    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
