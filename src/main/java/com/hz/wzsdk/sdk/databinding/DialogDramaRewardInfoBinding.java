/*
 * Binds the five child views of the dialog_drama_reward_info layout to typed fields, with a
 * ConstraintLayout as the root. Callers use either inflate overload, which inflates the layout,
 * optionally adds it to a parent and passes the root to bind. Code that already has the inflated
 * view calls bind directly. bind checks each id in turn and throws, naming the first one that is
 * missing.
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

public final class DialogDramaRewardInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by the id ctv_title, whose spelling differs from this field's name, so search the
     * layout for ctv_title when tracing it.
     */
    @NonNull
    public final TextView ctvTitle;

    @NonNull
    public final ImageView dialogBg;

    @NonNull
    public final LinearLayout llGetReward;

    @NonNull
    public final TextView tvDesc;

    /**
     * Typed as the MultipleTextView widget from com.hz.wzsdk.implarchitecture, so the layout's
     * tvRewardGold view must be that class or bind fails with ClassCastException.
     */
    @NonNull
    public final MultipleTextView tvRewardGold;

    private DialogDramaRewardInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ctvTitle, @NonNull ImageView dialogBg,
            @NonNull LinearLayout llGetReward, @NonNull TextView tvDesc,
            @NonNull MultipleTextView tvRewardGold) {
        this.rootView = rootView;
        this.ctvTitle = ctvTitle;
        this.dialogBg = dialogBg;
        this.llGetReward = llGetReward;
        this.tvDesc = tvDesc;
        this.tvRewardGold = tvRewardGold;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDramaRewardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDramaRewardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the new root, not parent. The addView below
        // does the attaching, and it throws NullPointerException if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.dialog_drama_reward_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDramaRewardInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view. Checks run in
        // the order ctv_title, dialogBg, llGetReward, tvDesc, tvRewardGold, and the first gap is
        // the one reported.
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

            id = R.id.tvRewardGold;
            MultipleTextView tvRewardGold = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardGold == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after all five children were found.
            return new DialogDramaRewardInfoBinding((ConstraintLayout) rootView, ctvTitle, dialogBg,
                    llGetReward, tvDesc, tvRewardGold);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
