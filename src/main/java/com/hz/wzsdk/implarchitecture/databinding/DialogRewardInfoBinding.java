/*
 * Holds typed references to the four views of dialog_reward_info. Here btnAction is an ImageView,
 * unlike the TextView in the income-up dialog. inflate creates the layout and hands its root to
 * bind, which checks adContainer, btnAction, mtvOpenReward and tvCurrentBalance in that order. The
 * binding is built only when every one of them exists; otherwise a NullPointerException names the
 * first id that is missing.
 */
package com.hz.wzsdk.implarchitecture.databinding;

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

import com.hz.wzsdk.implarchitecture.widget.MultipleTextView;
import com.hz.wzsdk.implarchitecture.R;

/**
 * The views of dialog_reward_info: the reward to open, the receive/open button, the balance and the ad slot.
 */
public final class DialogRewardInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final MultipleTextView mtvOpenReward;

  @NonNull
  public final TextView tvCurrentBalance;

  private DialogRewardInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView btnAction, @NonNull MultipleTextView mtvOpenReward, @NonNull TextView tvCurrentBalance) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnAction = btnAction;
    this.mtvOpenReward = mtvOpenReward;
    this.tvCurrentBalance = tvCurrentBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still fits the root's layout params to that
    // parent, and it returns the new root rather than the parent, so bind receives the view it
    // expects.
    View root = inflater.inflate(R.layout.dialog_reward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup that fails breaks out of this block with id still set to the failing id. For
    // example, a layout with no tvCurrentBalance passes the first three lookups and leaves id at
    // R.id.tvCurrentBalance.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnAction;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.mtvOpenReward;
      MultipleTextView mtvOpenReward = ViewBindings.findChildViewById(rootView, id);
      if (mtvOpenReward == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      TextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. A root of any type other than LinearLayout
      // would fail this cast.
      return new DialogRewardInfoBinding((LinearLayout) rootView, adContainer, btnAction, mtvOpenReward, tvCurrentBalance);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
