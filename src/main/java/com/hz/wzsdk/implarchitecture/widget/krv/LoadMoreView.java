package com.hz.wzsdk.implarchitecture.widget.krv;

import android.view.View;

/**
 * 列表底部“加载更多”视图
 */
public interface LoadMoreView {

    // 作为列表 footer 的 View
    View getView();

    // 显示“加载中”
    void onLoadMore();

    // 显示“没有更多了”
    void showEnd();

    // 隐藏
    void hide();

    // 是否正在显示“加载中”
    boolean isLoading();
}
