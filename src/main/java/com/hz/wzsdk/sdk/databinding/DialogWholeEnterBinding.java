/*
 * Binds the dialog_whole_enter layout, a LinearLayout root with five required children, into typed
 * public fields. inflate builds the view tree and passes its root to bind. bind resolves the
 * children in a fixed order and either returns a binding with every field set or throws for the
 * first absent id.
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

public final class DialogWholeEnterBinding implements ViewBinding {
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
   * Private, so a binding exists only after bind has found all five children.
   */
  private DialogWholeEnterBinding(@NonNull LinearLayout rootView, @NonNull View blurView,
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
  public static DialogWholeEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWholeEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is forced off; attaching happens in the next
    // step, and only then does a null parent fail, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_whole_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWholeEnterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block carries the failed id down to the exception; reaching the return
    // requires all five lookups to succeed.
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

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // id resolved.
      return new DialogWholeEnterBinding((LinearLayout) rootView, blurView, btnAgree, btnNotAgree,
          ctvTitle, tvProtocol);
    }
    // The message uses the resource name, so an absent btn_not_agree reads as "Missing required
    // view with ID: " followed by a name ending in ":id/btn_not_agree".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
