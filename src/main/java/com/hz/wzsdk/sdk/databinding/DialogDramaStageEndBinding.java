/*
 * Binds the dialog_drama_stage_end layout, whose root is a ConstraintLayout, to five typed child
 * fields. The inflate overloads inflate the layout, optionally attach it to a parent, and pass it
 * to bind. bind finds each child by id in turn and either returns the complete binding or throws,
 * naming the first missing id.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.widget.MultipleTextView;
import com.hz.wzsdk.implarchitecture.widget.round.RoundFrameLayout;
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.sdk.R;

/**
 * 短剧阶段完成
 */
public final class DialogDramaStageEndBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as RoundFrameLayout, so the adContainer view in the layout must be that class or bind
     * throws ClassCastException.
     */
    @NonNull
    public final RoundFrameLayout adContainer;

    @NonNull
    public final TextView ctvTitle;

    /**
     * tvContinue and tvEnd are both ShapeTextView. If their ids were swapped in the layout, bind
     * would still succeed, with each field pointing at the other view.
     */
    @NonNull
    public final ShapeTextView tvContinue;

    @NonNull
    public final ShapeTextView tvEnd;

    @NonNull
    public final MultipleTextView tvGetCoin;

    private DialogDramaStageEndBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundFrameLayout adContainer, @NonNull TextView ctvTitle,
            @NonNull ShapeTextView tvContinue, @NonNull ShapeTextView tvEnd,
            @NonNull MultipleTextView tvGetCoin) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ctvTitle = ctvTitle;
        this.tvContinue = tvContinue;
        this.tvEnd = tvEnd;
        this.tvGetCoin = tvGetCoin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDramaStageEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDramaStageEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the root itself comes back. If attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_drama_stage_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDramaStageEndBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so the error after a break names the first view not
        // found. The order is adContainer, ctv_title, tvContinue, tvEnd, tvGetCoin.
        missingId: {
            id = R.id.adContainer;
            RoundFrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ctv_title;
            TextView ctvTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctvTitle == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            ShapeTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tvEnd;
            ShapeTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tvGetCoin;
            MultipleTextView tvGetCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCoin == null) {
                break missingId;
            }

            return new DialogDramaStageEndBinding((ConstraintLayout) rootView, adContainer, ctvTitle,
                    tvContinue, tvEnd, tvGetCoin);
        }
        // Resolves the failed id to its resource name. The exception is thrown so that no binding
        // is returned with an unset field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
