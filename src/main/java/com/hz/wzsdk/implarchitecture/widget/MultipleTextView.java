/*
 * A TextView that shows prefix + content + suffix as one spanned string. The prefix and suffix are
 * fixed when the view is inflated, and only the content can be replaced, through setContentText.
 * The content alone gets a ForegroundColorSpan and an AbsoluteSizeSpan from mtv_contentColor and
 * mtv_contentSize. These default to the view's own text color and size, read during construction.
 */
package com.hz.wzsdk.implarchitecture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hz.wzsdk.implarchitecture.R;

/**
 * 多段文字：前缀 + 内容 + 后缀（如“+ 500 金币”），只有内容会变；
 * 内容可用 mtv_contentColor / mtv_contentSize 单独设颜色和字号，前后缀沿用 TextView 本身的样式
 */
public class MultipleTextView extends AppCompatTextView {
    private final String prefixText;
    private final String suffixText;
    private final int contentColor;
    private final int contentSize;

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
        prefixText = typedArray.getString(R.styleable.MultipleTextView_mtv_prefixText);
        suffixText = typedArray.getString(R.styleable.MultipleTextView_mtv_suffixText);
        contentColor = typedArray.getColor(R.styleable.MultipleTextView_mtv_contentColor, getCurrentTextColor());
        // The one-argument AbsoluteSizeSpan takes pixels, so the size is read as a pixel
        // dimension. The fallback is the current text size truncated to int; for example, 42.5
        // becomes 42.
        contentSize = typedArray.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_contentSize, (int) getTextSize());
        String contentText = typedArray.getString(R.styleable.MultipleTextView_mtv_contentText);
        typedArray.recycle();
        // 没有配置任何一段时保留 android:text
        if (prefixText != null || contentText != null || suffixText != null) {
            setContentText(contentText);
        }
    }

    // 设置内容，前缀和后缀保持不变
    public void setContentText(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (prefixText != null) {
            builder.append(prefixText);
        }
        // Null or empty content adds no span, so setContentText(null) shows just prefix + suffix.
        // With prefix "+ " and suffix " gold", setContentText("500") gives "+ 500 gold" with only
        // 500 styled.
        if (content != null && !content.isEmpty()) {
            int start = builder.length();
            builder.append(content);
            builder.setSpan(new ForegroundColorSpan(contentColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(contentSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (suffixText != null) {
            builder.append(suffixText);
        }
        setText(builder);
    }
}
