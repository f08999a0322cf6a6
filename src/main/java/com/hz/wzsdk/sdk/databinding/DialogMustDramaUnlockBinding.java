/*
 * Binds dialog_must_drama_unlock, a LinearLayout root with two TextViews and no ad container.
 * inflate with only a LayoutInflater leaves the view unattached; the three-argument form can add
 * it to a parent. bind checks both children before building the holder.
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
 * Binding for dialog_must_drama_unlock: how many episodes unlock, and the watch-to-unlock button.
 */
public final class DialogMustDramaUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnlockGet;

  @NonNull
  public final TextView tvUnlockNum;

  /**
   * Stores references only; it does not inspect or change the views.
   */
  private DialogMustDramaUnlockBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUnlockGet, @NonNull TextView tvUnlockNum) {
    this.rootView = rootView;
    this.tvUnlockGet = tvUnlockGet;
    this.tvUnlockNum = tvUnlockNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMustDramaUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with no parent, no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMustDramaUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true. The addView below does the attaching,
    // so bind always sees the layout root.
    View root = inflater.inflate(R.layout.dialog_must_drama_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMustDramaUnlockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // tvUnlockGet is searched first; if it is absent, tvUnlockNum is never looked up.
      id = R.id.tvUnlockGet;
      TextView tvUnlockGet = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockGet == null) {
        break missingId;
      }

      id = R.id.tvUnlockNum;
      TextView tvUnlockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockNum == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout fails with ClassCastException instead
      // of the missing-id error.
      return new DialogMustDramaUnlockBinding((LinearLayout) rootView, tvUnlockGet, tvUnlockNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
