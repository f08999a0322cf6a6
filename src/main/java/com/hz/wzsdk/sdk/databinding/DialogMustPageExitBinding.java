/*
 * Binds dialog_must_page_exit, which needs an ad container, an ImageView and two TextViews under a
 * LinearLayout root. inflate feeds the new tree to bind. bind looks up the four children in a
 * fixed order and either returns the filled holder or throws, naming the first view not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

/**
 * Binding for dialog_must_page_exit: episodes left, stay, exit (locked during the countdown) and the ad container.
 */
public final class DialogMustPageExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * If the view under this id is not an ImageView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExit;

  private DialogMustPageExitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView ivEnter, @NonNull TextView tvDesc, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivEnter = ivEnter;
    this.tvDesc = tvDesc;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMustPageExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the root is attached later by whoever uses it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMustPageExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the layout root its params from
    // the parent, and attaching by addView keeps the return value the root. A null parent with
    // attachToParent set to true throws.
    View root = inflater.inflate(R.layout.dialog_must_page_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMustPageExitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order is adContainer, ivEnter, tvDesc, tvExit, so a layout missing ivEnter and
      // tvExit reports ivEnter.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      return new DialogMustPageExitBinding((LinearLayout) rootView, adContainer, ivEnter, tvDesc, tvExit);
    }
    // getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
