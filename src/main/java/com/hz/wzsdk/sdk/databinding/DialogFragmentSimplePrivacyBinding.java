/*
 * Binds dialog_fragment_simple_privacy under a FrameLayout root: the agree and not-agree buttons,
 * the llSimpleEnter row and the protocol text. Both inflate overloads end in bind, which looks up
 * btn_agree, btn_not_agree, ll_simple_enter and tv_protocol in order. bind builds the binding only
 * when all four are present, else throws naming the first missing id.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

public final class DialogFragmentSimplePrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnNotAgree;

  /**
   * llSimpleEnter, bound from ll_simple_enter, is a LinearLayout, the one non-TextView child this
   * binding holds.
   */
  @NonNull
  public final LinearLayout llSimpleEnter;

  @NonNull
  public final TextView tvProtocol;

  private DialogFragmentSimplePrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAgree, @NonNull TextView btnNotAgree, @NonNull LinearLayout llSimpleEnter, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnNotAgree = btnNotAgree;
    this.llSimpleEnter = llSimpleEnter;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSimplePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSimplePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_simple_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSimplePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view; with ll_simple_enter
    // absent, id is R.id.ll_simple_enter and tv_protocol is skipped.
    missingId: {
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
      id = R.id.ll_simple_enter;
      LinearLayout llSimpleEnter = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleEnter == null) {
        break missingId;
      }
      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }
      // The root must be a FrameLayout or this cast throws.
      return new DialogFragmentSimplePrivacyBinding((FrameLayout) rootView, btnAgree, btnNotAgree, llSimpleEnter, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
