/*
 * Binds dialog_page_exit, a LinearLayout root with an ad container, an ImageView and an exit
 * TextView. The layout is inflated detached, optionally added to a parent, then searched for each
 * required id.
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
 * Binding for dialog_page_exit, the leave-page dialog: the stay-for-a-reward icon, the exit button (locked during the countdown) and the ad container.
 */
public final class DialogPageExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The lookup in bind assigns into an ImageView variable, so a view of another type under this id
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final TextView tvExit;

  private DialogPageExitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView ivEnter, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivEnter = ivEnter;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_page_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageExitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Three checks run in order; reaching the constructor call means all three views exist below
      // the root.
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

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      return new DialogPageExitBinding((LinearLayout) rootView, adContainer, ivEnter, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
