/*
 * Binds the dialog_withdraw_auth layout into typed public fields for its LinearLayout root and
 * five child views. A caller either inflates the layout, which forwards the new root to bind, or
 * calls bind on a root it already has. bind resolves each child id in turn and fails on the first
 * one that is absent.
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

public final class DialogWithdrawAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blurView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnNotAgree;

  @NonNull
  public final TextView ctvTitle;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Reachable only from bind, so every field is set to a view that was actually found under the
   * root.
   */
  private DialogWithdrawAuthBinding(@NonNull LinearLayout rootView, @NonNull View blurView,
      @NonNull TextView btnAgree, @NonNull TextView btnNotAgree, @NonNull TextView ctvTitle,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnAgree = btnAgree;
    this.btnNotAgree = btnNotAgree;
    this.ctvTitle = ctvTitle;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced off so the inflater only uses parent for layout params; the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_withdraw_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so at any break it identifies exactly the child that
    // was missing.
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_not_agree;
      TextView btnNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAgree == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      TextView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new DialogWithdrawAuthBinding((LinearLayout) rootView, blurView, btnAgree, btnNotAgree,
          ctvTitle, tvProtocol);
    }
    // For example, if tv_protocol is absent, id still holds R.id.tv_protocol, and the thrown
    // message ends with its resource name ":id/tv_protocol".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
