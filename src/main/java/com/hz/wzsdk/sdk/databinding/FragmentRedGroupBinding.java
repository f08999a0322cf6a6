/*
 * Binds fragment_red_group, a FrameLayout root holding a RecyclerView, a LinearLayout, two
 * ImageViews and two TextViews. inflate builds the tree, and bind checks all six ids in order, so
 * every field of a returned holder refers to a real view in that tree. If any id is absent, bind
 * stops and throws a NullPointerException carrying that id's resource name.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.sdk.R;

/**
 * 红包群：群红包列表，或红包领不了时的提示（groupError）
 */
public final class FragmentRedGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Stored as the LinearLayout found by R.id.groupError; the holder only keeps it and does not
     * set its visibility.
     */
    @NonNull
    public final LinearLayout groupError;

    @NonNull
    public final ImageView ivRedGroupError;

    @NonNull
    public final ImageView lavDoubleRed;

    @NonNull
    public final RecyclerView rvRed;

    @NonNull
    public final TextView tvErrorTips;

    @NonNull
    public final TextView tvGoOtherApp;

    /**
     * Private, reachable only through bind, which supplies all seven non-null views.
     */
    private FragmentRedGroupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout groupError, @NonNull ImageView ivRedGroupError, @NonNull ImageView lavDoubleRed, @NonNull RecyclerView rvRed, @NonNull TextView tvErrorTips, @NonNull TextView tvGoOtherApp) {
        this.rootView = rootView;
        this.groupError = groupError;
        this.ivRedGroupError = ivRedGroupError;
        this.lavDoubleRed = lavDoubleRed;
        this.rvRed = rvRed;
        this.tvErrorTips = tvErrorTips;
        this.tvGoOtherApp = tvGoOtherApp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRedGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRedGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here and attachment happens by addView. A null
        // parent with attachToParent set to true throws.
        View root = inflater.inflate(R.layout.fragment_red_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRedGroupBinding bind(@NonNull View rootView) {
        int id;
        // Order is groupError, ivRedGroupError, lavDoubleRed, rvRed, tvErrorTips, tvGoOtherApp.
        // Each step writes id first, so if rvRed is absent the break leaves id equal to
        // R.id.rvRed.
        missingId: {
            id = R.id.groupError;
            LinearLayout groupError = ViewBindings.findChildViewById(rootView, id);
            if (groupError == null) {
                break missingId;
            }

            id = R.id.ivRedGroupError;
            ImageView ivRedGroupError = ViewBindings.findChildViewById(rootView, id);
            if (ivRedGroupError == null) {
                break missingId;
            }

            id = R.id.lavDoubleRed;
            ImageView lavDoubleRed = ViewBindings.findChildViewById(rootView, id);
            if (lavDoubleRed == null) {
                break missingId;
            }

            id = R.id.rvRed;
            // Typed as RecyclerView, so a view of another class under this id throws
            // ClassCastException on assignment.
            RecyclerView rvRed = ViewBindings.findChildViewById(rootView, id);
            if (rvRed == null) {
                break missingId;
            }

            id = R.id.tvErrorTips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }

            id = R.id.tvGoOtherApp;
            TextView tvGoOtherApp = ViewBindings.findChildViewById(rootView, id);
            if (tvGoOtherApp == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a root of a different class throws
            // ClassCastException.
            return new FragmentRedGroupBinding((FrameLayout) rootView, groupError, ivRedGroupError, lavDoubleRed, rvRed, tvErrorTips, tvGoOtherApp);
        }
        // Converts the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
