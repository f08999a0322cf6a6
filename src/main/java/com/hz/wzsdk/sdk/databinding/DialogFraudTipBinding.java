/*
 * Wraps the dialog_fraud_tip layout. inflate builds the view tree, then bind finds six required
 * children by id and passes them with the root to the private constructor. Callers then reach
 * those views through final public fields instead of findViewById. An absent child ends bind with
 * a NullPointerException naming its id.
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
 * 防诈骗提示弹窗
 */
public final class DialogFraudTipBinding implements ViewBinding {
    /**
     * The view bind received, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final View clickView;

    @NonNull
    public final TextView tips1;

    @NonNull
    public final TextView tips2;

    @NonNull
    public final TextView tips3;

    @NonNull
    public final TextView tvKnown;

    /**
     * Private, so every instance comes from bind after each view has been found.
     */
    private DialogFraudTipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull View clickView, @NonNull TextView tips1, @NonNull TextView tips2, @NonNull TextView tips3, @NonNull TextView tvKnown) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.clickView = clickView;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.tips3 = tips3;
        this.tvKnown = tvKnown;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFraudTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFraudTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand, so bind gets the
        // layout root rather than the parent; the parent still supplies layout params. When
        // attachToParent is true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_fraud_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFraudTipBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that was not
        // found. With adContainer present and clickView absent, the message names clickView.
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.clickView;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.tips1;
            TextView tips1 = ViewBindings.findChildViewById(rootView, id);
            if (tips1 == null) {
                break missingId;
            }

            id = R.id.tips2;
            TextView tips2 = ViewBindings.findChildViewById(rootView, id);
            if (tips2 == null) {
                break missingId;
            }

            id = R.id.tips3;
            TextView tips3 = ViewBindings.findChildViewById(rootView, id);
            if (tips3 == null) {
                break missingId;
            }

            id = R.id.tvKnown;
            TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
            if (tvKnown == null) {
                break missingId;
            }

            // Reached only if all six lookups succeed; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new DialogFraudTipBinding((FrameLayout) rootView, adContainer, clickView, tips1, tips2, tips3, tvKnown);
        }
        // Turns the int id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
