/*
 * Binds the four text views of dialog_fragment_privacy under a FrameLayout root. Both inflate
 * overloads end in bind, which looks up btn_agree, btn_not_agree, ctv_title and tv_protocol in
 * that order. bind builds the binding only when all four exist and otherwise throws with the name
 * of the first missing id.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

public final class DialogFragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Layout ids are snake_case and fields camelCase: btn_agree is bound to btnAgree, ctv_title to
   * ctvTitle.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnNotAgree;

  @NonNull
  public final TextView ctvTitle;

  @NonNull
  public final TextView tvProtocol;

  private DialogFragmentPrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAgree, @NonNull TextView btnNotAgree, @NonNull TextView ctvTitle, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnNotAgree = btnNotAgree;
    this.ctvTitle = ctvTitle;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each search, so a break leaves it naming the missing view; if ctv_title
    // is absent, id is R.id.ctv_title and tv_protocol is not searched.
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
      // The root must be a FrameLayout for this cast to succeed.
      return new DialogFragmentPrivacyBinding((FrameLayout) rootView, btnAgree, btnNotAgree, ctvTitle, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
