/*
 * Binds the contract promotion dialog layout, whose root is a LinearLayout holding a single
 * ShapeTextView found by the tv_ok id. inflate builds R.layout.dialog_contract_promote and passes
 * the root to bind, which throws if the tv_ok view is absent.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.sdk.R;

public final class DialogContractPromoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeTextView tvOk;

    private DialogContractPromoteBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeTextView tvOk) {
        this.rootView = rootView;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContractPromoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContractPromoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent, with attach set to false, gives the root its layout params; the manual
        // addView below then attaches it when asked.
        View root = inflater.inflate(R.layout.dialog_contract_promote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContractPromoteBinding bind(@NonNull View rootView) {
        // A missing view breaks out, leaving its id for the error message.
        int id;
        missingId: {
            // With only one lookup, a failure can only ever name tv_ok.
            id = R.id.tv_ok;
            ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The cast requires the dialog layout's root to be a LinearLayout.
            return new DialogContractPromoteBinding((LinearLayout) rootView, tvOk);
        }
        // Reached only when tv_ok was not found, so id is always R.id.tv_ok here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
