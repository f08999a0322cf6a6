/*
 * Binds the views of the dialog_drama_join_progress layout to typed fields, so a dialog can reach
 * them without doing its own lookups. Both inflate overloads inflate the layout, optionally add it
 * to a parent and then pass the root to bind. bind looks up ten child views by id in a fixed order
 * and uses the root itself as mainLayout. If any lookup fails, bind throws instead of returning,
 * so a returned binding has every field set.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.sdk.R;

/**
 * 加入短剧-进度
 */
public final class DialogDramaJoinProgressBinding implements ViewBinding {
    /**
     * Holds the root passed to bind, cast to LinearLayout. It is the same object stored in
     * mainLayout, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bannerLayout;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ProgressBar djProgressBar;

    @NonNull
    public final LinearLayout llDivide;

    @NonNull
    public final LinearLayout llRewardInfo;

    /**
     * Not found by id: bind fills it with the root view itself, so changes made through mainLayout
     * act on the dialog's whole root.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final RecyclerView recyler;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final TextView tvCurrentIndex;

    @NonNull
    public final TextView tvObtainCoin;

    @NonNull
    public final TextView tvTotalCoin;

    private DialogDramaJoinProgressBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bannerLayout, @NonNull LinearLayout content,
            @NonNull ProgressBar djProgressBar, @NonNull LinearLayout llDivide,
            @NonNull LinearLayout llRewardInfo, @NonNull LinearLayout mainLayout,
            @NonNull RecyclerView recyler, @NonNull ImageView topBg,
            @NonNull TextView tvCurrentIndex, @NonNull TextView tvObtainCoin,
            @NonNull TextView tvTotalCoin) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.content = content;
        this.djProgressBar = djProgressBar;
        this.llDivide = llDivide;
        this.llRewardInfo = llRewardInfo;
        this.mainLayout = mainLayout;
        this.recyler = recyler;
        this.topBg = topBg;
        this.tvCurrentIndex = tvCurrentIndex;
        this.tvObtainCoin = tvObtainCoin;
        this.tvTotalCoin = tvTotalCoin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDramaJoinProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params from. The
        // root's layout_ sizes are therefore left to whoever later adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDramaJoinProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the call returns the inflated root
        // rather than parent, and the root is added by hand below. Passing attachToParent as true
        // with a null parent makes parent.addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_drama_join_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown with the
        // view already attached to parent.
        return bind(root);
    }

    @NonNull
    public static DialogDramaJoinProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the lookup, so breaking out of this labeled block
        // leaves id holding the first id not found. For example, if both topBg and tvTotalCoin are
        // missing, the error names topBg because it is checked first.
        missingId: {
            id = R.id.bannerLayout;
            // findChildViewById searches the views below rootView and casts the match to the
            // variable's type. A view with this id but another class fails with ClassCastException
            // rather than taking the missing-id path.
            FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.djProgressBar;
            ProgressBar djProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (djProgressBar == null) {
                break missingId;
            }

            id = R.id.llDivide;
            LinearLayout llDivide = ViewBindings.findChildViewById(rootView, id);
            if (llDivide == null) {
                break missingId;
            }

            id = R.id.llRewardInfo;
            LinearLayout llRewardInfo = ViewBindings.findChildViewById(rootView, id);
            if (llRewardInfo == null) {
                break missingId;
            }

            // mainLayout takes the root directly instead of a lookup, so it can never trigger the
            // missing-id path. A root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.recyler;
            RecyclerView recyler = ViewBindings.findChildViewById(rootView, id);
            if (recyler == null) {
                break missingId;
            }

            id = R.id.topBg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.tvCurrentIndex;
            TextView tvCurrentIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentIndex == null) {
                break missingId;
            }

            id = R.id.tvObtainCoin;
            TextView tvObtainCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvObtainCoin == null) {
                break missingId;
            }

            id = R.id.tvTotalCoin;
            TextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCoin == null) {
                break missingId;
            }

            return new DialogDramaJoinProgressBinding((LinearLayout) rootView, bannerLayout,
                    content, djProgressBar, llDivide, llRewardInfo, mainLayout, recyler, topBg,
                    tvCurrentIndex, tvObtainCoin, tvTotalCoin);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, so no caller ever holds a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
