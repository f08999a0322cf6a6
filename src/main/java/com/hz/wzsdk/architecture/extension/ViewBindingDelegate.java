/*
 * Lazily creates and caches a view binding for either a Fragment or an Activity, and also serves
 * as a read-only Kotlin property delegate. The constructor that is used decides which of fragment
 * and activity is non-null. Both getValue forms share one cache: the first read binds and later
 * reads return the cached object. The cache is not cleared when a Fragment's view is destroyed;
 * callers reset it with setBinding(null) so that the next read binds the current view.
 */
package com.hz.wzsdk.architecture.extension;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * ViewBinding 委托：首次读取时用 bind 绑定 Fragment 的根 View（或 Activity 的内容 View），之后复用；
 * 置空 binding 后下次读取重新绑定。observeViewLifecycle 的回调在 Fragment 每次创建 View 时执行。
 */
public class ViewBindingDelegate<T extends ViewBinding> implements ReadOnlyProperty<Object, T> {

    @Nullable
    private final Fragment fragment;
    @Nullable
    private final Activity activity;
    private final Function1<View, T> bind;
    /**
     * Null means the next getValue call runs bind.
     */
    @Nullable
    private T binding;

    public ViewBindingDelegate(@NonNull Fragment fragment, @NonNull Function1<View, T> bind) {
        this.fragment = fragment;
        this.activity = null;
        this.bind = bind;
    }

    public ViewBindingDelegate(@NonNull Activity activity, @NonNull Function1<View, T> bind) {
        this.fragment = null;
        this.activity = activity;
        this.bind = bind;
    }

    /** block 在 Fragment 的 View 创建后执行（每次重建 View 都会执行）。 */
    public void observeViewLifecycle(@NonNull Function0<Unit> block) {
        // Delegates backed by an Activity ignore the block.
        if (fragment == null) return;
        // Observes with the Fragment's own lifecycle, not the view's, so the observer survives
        // view recreation; the null emitted when the view is destroyed is skipped.
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, owner -> {
            if (owner != null) block.invoke();
        });
    }

    @Nullable
    public T getBinding() {
        return binding;
    }

    public void setBinding(@Nullable T binding) {
        this.binding = binding;
    }

    @NonNull
    public T getValue() {
        if (binding == null) {
            // requireView throws if read before the view exists or after it is destroyed. The
            // Activity branch takes the root of the setContentView layout, so it must be read
            // after that call.
            View root = fragment != null ? fragment.requireView()
                : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            binding = bind.invoke(root);
        }
        return binding;
    }

    @NonNull
    @Override
    public T getValue(Object thisRef, @NonNull KProperty<?> property) {
        return getValue();
    }
}
