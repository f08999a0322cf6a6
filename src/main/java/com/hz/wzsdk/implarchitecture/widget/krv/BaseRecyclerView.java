/*
 * A RecyclerView that wraps the adapter given to setAdapter in a ConcatAdapter of header, inner,
 * empty and footer sections. Each extra section is a ViewsAdapter that turns plain Views into
 * items. An observer on the inner adapter calls updateEmptyState, which shows the empty section
 * when that adapter has no items and may hide headers and footers. Click listeners are bound as
 * child views attach, only on items of the inner adapter, and they report positions within it.
 */
package com.hz.wzsdk.implarchitecture.widget.krv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持 header / footer / 空视图 / Item 点击的 RecyclerView。
 * setAdapter 传入的适配器被拼成 [headers, 适配器, 空视图, footers]（ConcatAdapter），
 * 适配器没有数据且设置了空视图时显示空视图；isKeepShowHeadOrFooter 为 false 时，此时 header 和 footer 也隐藏。
 * Item 点击回调的 position 是在传入适配器中的位置。
 */
public class BaseRecyclerView extends RecyclerView {
    /**
     * Headers and footers start shown and the empty section starts hidden, which matches what
     * updateEmptyState gives before any empty view is set.
     */
    private final ViewsAdapter headerAdapter = new ViewsAdapter(true);
    private final ViewsAdapter emptyAdapter = new ViewsAdapter(false);
    private final ViewsAdapter footerAdapter = new ViewsAdapter(true);

    private Adapter innerAdapter;
    private View emptyView;
    private boolean keepShowHeadOrFooter;
    private RecyclerItemClickListener itemClickListener;
    private RecyclerItemLongClickListener itemLongClickListener;

    // 数据条数变化时切换空视图
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding on attach covers views created or recycled after a listener is set, and
        // bindAttachedItems covers views already on screen when it is set.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                bindItemListeners(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer moves from the old inner adapter to the new one, so the old adapter's
        // changes no longer toggle the empty view.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        innerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyState();
        // A new ConcatAdapter is built on each call, while the same section adapters are reused,
        // so headers and footers survive an adapter change; null clears the list.
        super.setAdapter(adapter == null ? null : new ConcatAdapter(headerAdapter, adapter, emptyAdapter, footerAdapter));
    }

    public void addHeaderView(View header, boolean isScrollTo) {
        headerAdapter.add(header);
        // A header's position equals its index because headers come first; for example, with three
        // headers it scrolls to position 2. Nothing scrolls while headers are hidden.
        if (isScrollTo && headerAdapter.shown) {
            scrollToPosition(headerAdapter.views.size() - 1);
        }
    }

    public boolean removeHeaderView(View header) {
        return headerAdapter.remove(header);
    }

    public void addFooterView(View footer) {
        addFooterView(footer, false);
    }

    public void addFooterView(View footer, boolean isScrollTo) {
        footerAdapter.add(footer);
        if (isScrollTo && footerAdapter.shown && getAdapter() != null) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    public boolean removeFooterView(View footer) {
        return footerAdapter.remove(footer);
    }

    // 该 View 是否仍是列表的 footer
    public boolean hasLoadMoreView(View view) {
        return footerAdapter.views.contains(view);
    }

    public void setEmptyView(View emptyView, boolean isKeepShowHeadOrFooter) {
        // The old empty view is hidden, and its removal notified, before the list is swapped, so
        // each count change RecyclerView sees has been announced.
        emptyAdapter.setShown(false);
        emptyAdapter.views.clear();
        if (emptyView != null) {
            emptyAdapter.views.add(emptyView);
        }
        this.emptyView = emptyView;
        this.keepShowHeadOrFooter = isKeepShowHeadOrFooter;
        updateEmptyState();
    }

    public View getEmptyView() {
        return emptyView;
    }

    // 当前是否正在显示空视图
    public boolean isShowEmptyView() {
        return emptyAdapter.getItemCount() > 0;
    }

    public void setOnItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        bindAttachedItems();
    }

    public void setOnItemLongClickListener(RecyclerItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        bindAttachedItems();
    }

    private void updateEmptyState() {
        // Example: with an empty view set, 0 inner items and keepShowHeadOrFooter false, only the
        // empty section shows. With 5 items, every section but the empty one shows.
        boolean showEmpty = emptyView != null && innerAdapter != null && innerAdapter.getItemCount() == 0;
        emptyAdapter.setShown(showEmpty);
        headerAdapter.setShown(!showEmpty || keepShowHeadOrFooter);
        footerAdapter.setShown(!showEmpty || keepShowHeadOrFooter);
    }

    private void bindAttachedItems() {
        for (int i = 0; i < getChildCount(); i++) {
            bindItemListeners(getChildAt(i));
        }
    }

    // 只给传入适配器的 Item 设置点击，header / footer / 空视图不设置
    private void bindItemListeners(View view) {
        final ViewHolder holder = getChildViewHolder(view);
        // getBindingAdapter tells which ConcatAdapter section bound the holder, so header, footer
        // and empty views are skipped.
        if (holder == null || innerAdapter == null || holder.getBindingAdapter() != innerAdapter) {
            return;
        }
        if (itemClickListener != null) {
            view.setOnClickListener(v -> {
                // The position is read at click time, so it reflects later inserts and removes.
                // NO_POSITION drops the click.
                int position = holder.getBindingAdapterPosition();
                // The field is read again because setting a null listener does not remove handlers
                // already bound.
                if (position != NO_POSITION && itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        if (itemLongClickListener != null) {
            view.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                return position != NO_POSITION && itemLongClickListener != null
                        && itemLongClickListener.onItemLongClick(v, position);
            });
        }
    }

    public interface RecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface RecyclerItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    /**
     * 把一组 View 作为列表项（header、footer 或空视图），每个 View 一个 viewType，
     * 隐藏时条数为 0
     */
    static final class ViewsAdapter extends Adapter<ViewHolder> {
        final List<View> views = new ArrayList<>();
        boolean shown;

        ViewsAdapter(boolean shown) {
            this.shown = shown;
        }

        void add(View view) {
            views.add(view);
            if (shown) {
                notifyItemInserted(views.size() - 1);
            }
        }

        boolean remove(View view) {
            int index = views.indexOf(view);
            if (index < 0) {
                return false;
            }
            views.remove(index);
            if (shown) {
                notifyItemRemoved(index);
            }
            return true;
        }

        void setShown(boolean shown) {
            // Returns early when nothing changes, so repeated updateEmptyState calls send no
            // duplicate notifications.
            if (this.shown == shown) {
                return;
            }
            this.shown = shown;
            if (shown) {
                notifyItemRangeInserted(0, views.size());
            } else {
                notifyItemRangeRemoved(0, views.size());
            }
        }

        @Override
        public int getItemCount() {
            return shown ? views.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each View's identity hash serves as its view type, so onCreateViewHolder can find
            // that exact View, and holders are never shared between different Views.
            return System.identityHashCode(views.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            for (View view : views) {
                if (System.identityHashCode(view) == viewType) {
                    return new ViewHolder(view) {
                    };
                }
            }
            throw new IllegalStateException("no view for type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }
    }
}
