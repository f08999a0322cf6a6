/*
 * Binds the two text views of activity_product_update, tvContent and tvUpdate, under a
 * LinearLayout root. inflate passes the new root to bind, which looks up both ids and builds the
 * binding, or throws naming the first id it cannot find.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.sdk.R;

/**
 * 产品更新页
 */
public final class ActivityProductUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUpdate;

    private ActivityProductUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_product_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break out of this block leaves id on the
        // missing view, which the code after the block reports. If tvContent is missing, tvUpdate
        // is not looked up.
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityProductUpdateBinding((LinearLayout) rootView, tvContent, tvUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
