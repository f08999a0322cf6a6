/*
 * Binds dialog_join_not_meet: inflate creates the tree, and bind requires an ad container and one
 * TextView under a LinearLayout root, failing at once if either is absent.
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

/**
 * Binding for dialog_join_not_meet: the join conditions not met: OK and the ad container.
 */
public final class DialogJoinNotMeetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnOk;

  private DialogJoinNotMeetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinNotMeetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so the returned view is the layout root.
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_join_not_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinNotMeetBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the lookup in progress, so after a break it still holds the id of the view
    // that came back null.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new DialogJoinNotMeetBinding((LinearLayout) rootView, adContainer, btnOk);
    }
    // Resolves the numeric id to its resource name. The resulting NullPointerException is the only
    // failure signal bind gives for a layout that lacks a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
