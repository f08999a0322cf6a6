/*
 * A horizontal, centered footer that inflates widget_load_more_view into itself and serves as its
 * own LoadMoreView view. onLoadMore, showEnd and hide each set the spinner and label visibility
 * and text. The loading flag follows whichever of them ran last, so isLoading is true only from
 * onLoadMore until the next showEnd or hide.
 */
package com.hz.wzsdk.implarchitecture.widget.krv;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.implarchitecture.R;

/**
 * 默认的加载更多 footer：加载中（转圈 + 文字）/ 没有更多了 / 隐藏（高度为 0）
 */
public class CustomLoadMoreView extends LinearLayout implements LoadMoreView {
    private final View progressView;
    private final TextView textView;
    private boolean loading = false;

    public CustomLoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // With this as the root, the layout's children attach directly to the footer, so the two
        // lookups below must find their ids in that layout.
        inflate(context, R.layout.widget_load_more_view, this);
        progressView = findViewById(R.id.widget_load_more_progress);
        textView = findViewById(R.id.widget_load_more_text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoadMore() {
        loading = true;
        progressView.setVisibility(VISIBLE);
        textView.setText(R.string.widget_load_more_loading);
        textView.setVisibility(VISIBLE);
    }

    @Override
    public void showEnd() {
        loading = false;
        progressView.setVisibility(GONE);
        textView.setText(R.string.widget_load_more_end);
        textView.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        loading = false;
        progressView.setVisibility(GONE);
        textView.setVisibility(GONE);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
