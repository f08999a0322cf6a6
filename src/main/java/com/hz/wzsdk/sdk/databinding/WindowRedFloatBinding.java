/*
 * Binds the window_red_float layout to typed view references. inflate builds the view tree, and
 * bind looks up the one required child by id. The binding then keeps the FrameLayout root and that
 * TextView for callers. If tvRedTitle is missing, bind throws a NullPointerException that names
 * the resource, so a layout change that drops the id fails at bind time.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.sdk.R;

/**
 * 悬浮红包
 */
public final class WindowRedFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvRedTitle;

    private WindowRedFloatBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRedTitle) {
        this.rootView = rootView;
        this.tvRedTitle = tvRedTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindowRedFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowRedFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params. Attaching
        // happens below, which means bind always receives the inflated root itself. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.window_red_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowRedFloatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvRedTitle;
            TextView tvRedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRedTitle == null) {
                break missingId;
            }

            return new WindowRedFloatBinding((FrameLayout) rootView, tvRedTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
