/*
 * Binds the three views of dialog_double_red_first to typed fields under a LinearLayout root.
 * inflate hands the new root to bind, which looks up adContainer, btnAction and mtvCurrentGold in
 * that order. bind builds the binding only when all three exist and otherwise throws with the name
 * of the first missing id.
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

import com.hz.wzsdk.implarchitecture.widget.MultipleTextView;
import com.hz.wzsdk.sdk.R;

/**
 * The views of dialog_double_red_first: the gold on offer, the get-now button and the ad slot.
 */
public final class DialogDoubleRedFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final MultipleTextView mtvCurrentGold;

  private DialogDoubleRedFirstBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView btnAction, @NonNull MultipleTextView mtvCurrentGold) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnAction = btnAction;
    this.mtvCurrentGold = mtvCurrentGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleRedFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleRedFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_double_red_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleRedFirstBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each search, so when a lookup returns null the break exits with id
    // still naming that view; if btnAction is missing, mtvCurrentGold is never searched.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnAction;
      // btnAction is bound as a TextView here, not the ImageView used by dialog_double_red, so
      // each layout must match its own binding's type.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.mtvCurrentGold;
      MultipleTextView mtvCurrentGold = ViewBindings.findChildViewById(rootView, id);
      if (mtvCurrentGold == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new DialogDoubleRedFirstBinding((LinearLayout) rootView, adContainer, btnAction, mtvCurrentGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
