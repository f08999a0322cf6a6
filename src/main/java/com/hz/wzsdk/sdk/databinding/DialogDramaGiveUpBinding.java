/*
 * Binds the four views of dialog_drama_give_up to typed fields under a LinearLayout root. There is
 * only the three-argument inflate, which inflates the layout and passes the root to bind. bind
 * searches adContainer, btnOk, tvDesc and tvTips in order and builds the binding only when all
 * four exist.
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
 * Binding for dialog_drama_give_up: the give-up confirmation (coins got and left), OK and the ad container.
 */
public final class DialogDramaGiveUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTips;

  private DialogDramaGiveUpBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView btnOk, @NonNull TextView tvDesc, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnOk = btnOk;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDramaGiveUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards only when asked, so parent may
    // be null only with attachToParent false.
    View root = inflater.inflate(R.layout.dialog_drama_give_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDramaGiveUpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break carries the missing id out of the block; a missing
    // btnOk, for example, leaves id at R.id.btnOk and skips tvDesc and tvTips.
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogDramaGiveUpBinding((LinearLayout) rootView, adContainer, btnOk, tvDesc, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
