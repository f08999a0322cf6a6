/*
 * Wraps a BaseRecyclerView in a vertical LinearLayout and adds infinite-scroll loading through a
 * footer view. The recycler view is built from the same attributes, and header, footer, empty-view
 * and adapter calls are forwarded to it. A scroll listener, registered when the load-more view is
 * set, watches the last visible position. On a forward scroll near the end it shows the footer's
 * loading state and calls OnLoadMoreListener 500 ms later. Two flags gate this: loadMoreEnabled,
 * cleared by loadComplete and restored by resetLoadMore, and hasMore, cleared by setNoMoreData.
 */
package com.hz.wzsdk.implarchitecture.widget.krv;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hz.wzsdk.implarchitecture.R;

public class CustomLoadMoreRecyclerView extends LinearLayout {
    public BaseRecyclerView recyclerView;
    public LoadMoreView loadMoreView;
    public OnLoadMoreListener loadMoreListener;

    /**
     * Starts false so the setLoadMoreEnabled(true) call in initView passes its no-change check and
     * adds the footer.
     */
    public boolean loadMoreEnabled = false;
    /**
     * Only setNoMoreData changes this, and nothing here sets it back to true.
     */
    public boolean hasMore = true;
    public Context context;

    public CustomLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // 初始化RecyclerView
        recyclerView = new BaseRecyclerView(getContext(), attrs);
        recyclerView.setId(R.id.k_RecyclerView);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 加载更多
        setLoadMoreView(new CustomLoadMoreView(context));
        setLoadMoreEnabled(true);
    }

    public BaseRecyclerView getRecyclerView() {
        return recyclerView;
    }


    public boolean removeHeader(View header) {
        return recyclerView.removeHeaderView(header);
    }

    public void addHeader(View header) {
        // Passes false for isScrollTo; insertHeader lets the caller choose.
        recyclerView.addHeaderView(header, false);
    }

    public void insertHeader(View header, boolean isScrollTo) {
        recyclerView.addHeaderView(header, isScrollTo);
    }

    public void appendFooter(View footer) {
        recyclerView.addFooterView(footer, false);
    }

    public void addFooter(View footer, boolean isScrollTo) {
        recyclerView.addFooterView(footer, isScrollTo);
    }

    public boolean removeFooter(View footer) {
        return recyclerView.removeFooterView(footer);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        // A null animator is ignored, leaving the current one in place.
        if (animator != null) {
            recyclerView.setItemAnimator(animator);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }


    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    // 设置Item点击事件
    public void setOnItemClickListener(final BaseRecyclerView.RecyclerItemClickListener itemClickListener) {
        if (itemClickListener != null) {
            recyclerView.setOnItemClickListener(itemClickListener);
        }
    }

    // 设置Item长按事件
    public void setOnItemLongClickListener(final BaseRecyclerView.RecyclerItemLongClickListener itemLongClickListener) {
        if (itemLongClickListener != null) {
            recyclerView.setOnItemLongClickListener(itemLongClickListener);
        }
    }

    public void setEmptyView(View emptyView) {
        recyclerView.setEmptyView(emptyView, false);
    }

    public void setEmptyView(View emptyView, boolean isKeepShowHeadOrFooter) {
        recyclerView.setEmptyView(emptyView, isKeepShowHeadOrFooter);
    }

    public void setHasFixedSize(boolean flag) {
        recyclerView.setHasFixedSize(flag);
    }

    public void loadComplete() {
        // Only the flag is cleared and the footer stays attached, which is what resetLoadMore
        // checks before turning triggering back on.
        loadMoreEnabled = false;
        // After setNoMoreData the end state is not shown and the footer stays hidden.
        if (hasMore) {
            loadMoreView.showEnd();
        }
    }

    public void setNoMoreData() {
        hasMore = false;
        if (loadMoreView != null) {
            loadMoreView.hide();
        }
    }

    /**
     * 隐藏加载更多的View并停止滚动
     */
    public void hideLoadMore() {
        stopLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public final void scheduleLoadMore() {
        if (loadMoreListener != null) {
            // The Handler binds to the calling thread's looper, which is the main thread when
            // called from the scroll listener. The listener field is read when the runnable runs,
            // 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            }, 500);
        }
    }

    public void stopLoadMore() {
        // Besides hiding the footer, this ends any fling in progress.
        loadMoreView.hide();
        recyclerView.stopScroll();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void scrollToBottom(RecyclerView.Adapter adapter) {
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public View getEmptyView() {
        return recyclerView.getEmptyView();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLoadMoreView(LoadMoreView bottomView) {
        // Null removes the current footer from the recycler view and clears the field; nothing is
        // removed if no view was set.
        if (bottomView == null) {
            if (loadMoreView != null) {
                recyclerView.removeFooterView(loadMoreView.getView());
                loadMoreView = null;
            }
            return;
        }

        // The new view is not added as a footer here, because setLoadMoreEnabled does that. Each
        // non-null call also registers one more scroll listener.
        this.loadMoreView = bottomView;

        initScrollListener();
    }


    /**
     * 设置是否允许加载更多
     *
     * @param enable 是否支持加载更多
     */
    public void setLoadMoreEnabled(boolean enable) {
        // Returning when the state is unchanged keeps the footer from being added or removed
        // twice.
        if (loadMoreEnabled == enable) {
            return;
        }

        if (!enable) {
            recyclerView.removeFooterView(loadMoreView.getView());
        } else {
            recyclerView.addFooterView(loadMoreView.getView());
        }

        loadMoreEnabled = enable;
    }

    /**
     * Returns the largest per-span position, so [7, 9, 8] gives 9; the array must hold at least
     * one entry.
     */
    public final int findMaxLastPosition(int[] positions) {
        int maxNumber = positions[0];
        for (int i : positions) {
            if (i > maxNumber) {
                maxNumber = i;
            }
        }
        return maxNumber;
    }

    public void resetLoadMore() {
        // Triggering is re-enabled only while the footer is still in the recycler view, and the
        // footer is hidden either way.
        if (recyclerView.hasLoadMoreView(loadMoreView.getView())) {
            loadMoreEnabled = true;
        }

        loadMoreView.hide();
    }

    public final void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当显示EmptyView时，要隐藏加载更多的View
                if (getRecyclerView().isShowEmptyView() && loadMoreView != null) {
                    loadMoreView.hide();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // Stays 0 for any other layout manager, so loading then fires only while the list
                // holds at most two items.
                int lastVisibleItemPosition = 0;

                // GridLayoutManager extends LinearLayoutManager, so a grid would also match the
                // next test. Both read findLastVisibleItemPosition, which is -1 when nothing is
                // visible.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == -1) {
                        lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == -1) {
                        lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // A staggered grid reports one last position per span into an array sized to
                    // the span count, and the largest is taken.
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisibleItemPosition = findMaxLastPosition(lastPositions);
                }


                // 【加载更多】的判断条件
                /**1.首先判断是否允许【加载更多】的功能，2.其次判断最后显示的Item索引是否不小于Item总数减2，
                 * 3.然后判断是否在向右或向下移动
                 * 满足这3个条件才允许触发【加载更多】功能
                 */
                if (loadMoreEnabled) {
                    if (!getRecyclerView().isShowEmptyView()) {
                        if (loadMoreListener != null) {
                            // Loading fires once the last visible position reaches one before
                            // the last item. For example, with 20 items that is position 18 or
                            // later, so a scroll that jumps past it still fires. Without a
                            // load-more view nothing is loaded.
                            if (lastVisibleItemPosition >= (totalItemCount - 1) - 1) {

                                // isLoading keeps a load from firing again while one is already
                                // showing.
                                if (loadMoreView != null && !loadMoreView.isLoading()) {
                                    // Only a scroll down or right fires, so onScrolled with zero
                                    // deltas, which RecyclerView sends after a layout, does not.
                                    if (dx > 0 || dy > 0) {

                                        // After setNoMoreData neither the loading indicator
                                        // nor the listener runs.
                                        if (hasMore) {
                                            loadMoreView.onLoadMore();
                                            scheduleLoadMore();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // RecyclerView.LayoutParams are set because the footer is laid out as a child of the
        // recycler view and fills its width.
        loadMoreView.getView().setLayoutParams(new RecyclerView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    // 加载更多的监听器
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
