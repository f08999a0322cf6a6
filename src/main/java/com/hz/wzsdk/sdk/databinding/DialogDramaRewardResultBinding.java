/*
 * Binds the dialog_drama_reward_result layout to typed fields, with a ConstraintLayout root. It
 * looks up the same five ids as the reward-info binding plus tvGetReward, but against its own
 * layout resource, so each binding must be used with its own layout. inflate builds the view tree
 * and delegates to bind. bind either returns a binding with all six children set or throws, naming
 * the first id it could not find.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.widget.MultipleTextView;
import com.hz.wzsdk.sdk.R;

public final class DialogDramaRewardResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ctvTitle;

    @NonNull
    public final ImageView dialogBg;

    @NonNull
    public final LinearLayout llGetReward;

    @NonNull
    public final TextView tvDesc;

    /**
     * This field is extra compared with the reward-info binding. A layout lacking tvGetReward
     * fails bind even if the other five views are present.
     */
    @NonNull
    public final TextView tvGetReward;

    @NonNull
    public final MultipleTextView tvRewardGold;

    private DialogDramaRewardResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ctvTitle, @NonNull ImageView dialogBg,
            @NonNull LinearLayout llGetReward, @NonNull TextView tvDesc,
            @NonNull TextView tvGetReward, @NonNull MultipleTextView tvRewardGold) {
        this.rootView = rootView;
        this.ctvTitle = ctvTitle;
        this.dialogBg = dialogBg;
        this.llGetReward = llGetReward;
        this.tvDesc = tvDesc;
        this.tvGetReward = tvGetReward;
        this.tvRewardGold = tvRewardGold;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDramaRewardResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params until the caller places it
        // in one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDramaRewardResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the root. addView below attaches it, throwing
        // NullPointerException when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.dialog_drama_reward_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDramaRewardResultBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and store each id first, so the thrown message names the
        // earliest missing view. With tvDesc and tvGetReward both absent, it reports tvDesc.
        missingId: {
            id = R.id.ctv_title;
            TextView ctvTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctvTitle == null) {
                break missingId;
            }

            id = R.id.dialogBg;
            ImageView dialogBg = ViewBindings.findChildViewById(rootView, id);
            if (dialogBg == null) {
                break missingId;
            }

            id = R.id.llGetReward;
            LinearLayout llGetReward = ViewBindings.findChildViewById(rootView, id);
            if (llGetReward == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvGetReward;
            TextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
            if (tvGetReward == null) {
                break missingId;
            }

            id = R.id.tvRewardGold;
            MultipleTextView tvRewardGold = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardGold == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root cast fails with
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new DialogDramaRewardResultBinding((ConstraintLayout) rootView, ctvTitle, dialogBg,
                    llGetReward, tvDesc, tvGetReward, tvRewardGold);
        }
        // The id left by the failed lookup is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
