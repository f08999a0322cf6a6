/*
 * Binds the dialog_exit layout, rooted at a RelativeLayout, to eleven typed child fields. The
 * inflate overloads inflate the layout, optionally add it to a parent, and hand the root to bind.
 * bind looks up every child by id in a fixed order and returns the binding only if all are found.
 * Otherwise it throws with the name of the first missing id.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.widget.round.RoundFrameLayout;
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.sdk.R;

/**
 * 退出弹窗
 */
public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundFrameLayout adContainer;

    /**
     * Declared as plain View, so a view of any class with the id line in the layout satisfies it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceTitle;

    @NonNull
    public final TextView tvEarnGold;

    @NonNull
    public final TextView tvEarnTitle;

    /**
     * If the layout's tvEarnWithdraw or tvStay is not a ShapeTextView, bind throws
     * ClassCastException. The other text fields only need to be TextView.
     */
    @NonNull
    public final ShapeTextView tvEarnWithdraw;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvExitTip;

    @NonNull
    public final ShapeTextView tvStay;

    @NonNull
    public final TextView tvTitle;

    private DialogExitBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundFrameLayout adContainer, @NonNull View line,
            @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
            @NonNull TextView tvEarnGold, @NonNull TextView tvEarnTitle,
            @NonNull ShapeTextView tvEarnWithdraw, @NonNull TextView tvExit,
            @NonNull TextView tvExitTip, @NonNull ShapeTextView tvStay, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.line = line;
        this.tvBalance = tvBalance;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvEarnGold = tvEarnGold;
        this.tvEarnTitle = tvEarnTitle;
        this.tvEarnWithdraw = tvEarnWithdraw;
        this.tvExit = tvExit;
        this.tvExitTip = tvExitTip;
        this.tvStay = tvStay;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not built until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the root. The attaching is done by addView
        // below, which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it on the first missing view. With
        // the eleven checks run top to bottom, a layout missing both line and tvTitle reports
        // line.
        missingId: {
            id = R.id.adContainer;
            RoundFrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.line;
            // Because the target type is View, this lookup can fail only when the id is absent,
            // never because of the view's class.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvBalanceTitle;
            TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTitle == null) {
                break missingId;
            }

            id = R.id.tvEarnGold;
            TextView tvEarnGold = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnGold == null) {
                break missingId;
            }

            id = R.id.tvEarnTitle;
            TextView tvEarnTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnTitle == null) {
                break missingId;
            }

            id = R.id.tvEarnWithdraw;
            ShapeTextView tvEarnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnWithdraw == null) {
                break missingId;
            }

            id = R.id.tvExit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tvExitTip;
            TextView tvExitTip = ViewBindings.findChildViewById(rootView, id);
            if (tvExitTip == null) {
                break missingId;
            }

            id = R.id.tvStay;
            ShapeTextView tvStay = ViewBindings.findChildViewById(rootView, id);
            if (tvStay == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A top view that is not a RelativeLayout
            // fails here with ClassCastException, after all children were found.
            return new DialogExitBinding((RelativeLayout) rootView, adContainer, line, tvBalance,
                    tvBalanceTitle, tvEarnGold, tvEarnTitle, tvEarnWithdraw, tvExit, tvExitTip,
                    tvStay, tvTitle);
        }
        // The numeric id is turned into its resource name for the exception message, so the log
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
