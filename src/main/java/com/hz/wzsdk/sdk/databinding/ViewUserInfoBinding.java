/*
 * Binds view_user_info, a header of one ImageView and four TextViews. Unlike the other bindings
 * here, it keeps the root as a plain View and never casts it. So bind accepts any view under which
 * the five ids can be found, such as the included header that FragmentCsjVideoDjBinding passes in.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

/**
 * Binding for view_user_info, the user header (avatar, name, id, gold, withdraw). Its root is held as a plain View, so it also binds a page whose layout holds the header's views directly.
 */
public final class ViewUserInfoBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot gives no layout-specific type; callers that need a ViewGroup must
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final TextView tvUserGold;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private ViewUserInfoBinding(@NonNull View rootView, @NonNull TextView btnWithdraw, @NonNull ImageView ivUserHeader, @NonNull TextView tvUserGold, @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.ivUserHeader = ivUserHeader;
    this.tvUserGold = tvUserGold;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the layout root comes back. addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order is btnWithdraw, ivUserHeader, tvUserGold, tvUserId, tvUserName; the first
      // that returns null decides the id in the error.
      id = R.id.btnWithdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.tvUserGold;
      TextView tvUserGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGold == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // No cast: rootView goes in as given, so the root's class never causes a failure here.
      return new ViewUserInfoBinding(rootView, btnWithdraw, ivUserHeader, tvUserGold, tvUserId, tvUserName);
    }
    // Resolves the failed id to its resource name. When this bind is called from another binding's
    // bind, the exception leaves that outer bind too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
