/*
 * Wraps the views of the dialog_user_need_known layout in one object whose public fields hold
 * typed view references. A caller either inflates the layout through inflate, which hands the new
 * root to bind, or passes an already inflated root straight to bind. bind looks up eleven child
 * ids in a fixed order. It either builds the object with every field set, or throws an exception
 * naming the first id it could not find.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.sdk.R;

public final class DialogUserNeedKnownBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot with its concrete ConstraintLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ImageView dialogBottomBg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvKnown;

  /**
   * Private, so instances come only from bind, after every one of the eleven lookups has returned
   * a non-null view.
   */
  private DialogUserNeedKnownBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View clickView, @NonNull ImageView dialogBg,
      @NonNull ImageView dialogBottomBg, @NonNull TextView text1, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull TextView tips3, @NonNull TextView tips4,
      @NonNull TextView title, @NonNull TextView tvKnown) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clickView = clickView;
    this.dialogBg = dialogBg;
    this.dialogBottomBg = dialogBottomBg;
    this.text1 = text1;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
    this.title = title;
    this.tvKnown = tvKnown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserNeedKnownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserNeedKnownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view; attaching is done below. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_user_need_known, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserNeedKnownBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves this labeled block and skips the constructor, falling through to the
    // exception; only a full set of successful lookups reaches the return.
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

      id = R.id.dialogBg;
      ImageView dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialogBottomBg;
      ImageView dialogBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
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

      id = R.id.tips4;
      TextView tips4 = ViewBindings.findChildViewById(rootView, id);
      if (tips4 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvKnown;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other view type throws
      // ClassCastException here even when all children were found.
      return new DialogUserNeedKnownBinding((ConstraintLayout) rootView, adContainer, clickView,
          dialogBg, dialogBottomBg, text1, tips1, tips2, tips3, tips4, title, tvKnown);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // layout lacking tips2 produces a message ending in ":id/tips2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
