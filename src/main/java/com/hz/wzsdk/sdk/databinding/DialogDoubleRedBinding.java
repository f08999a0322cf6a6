/*
 * Binds the ten views of dialog_double_red to typed fields under a LinearLayout root. The inflate
 * overloads create the layout and forward its root to bind, which resolves the ids one at a time
 * in alphabetical order and stops at the first miss. Only when all ten are present does bind call
 * the private constructor, so each public field is set and non-null.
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

import com.hz.wzsdk.implarchitecture.widget.MultipleTextView;
import com.hz.wzsdk.sdk.R;

/**
 * The views of dialog_double_red: header, title, gold, tips, doublings left, the two buttons, the small claim and the ad slot.
 */
public final class DialogDoubleRedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * An ImageView here, while dialog_double_red_first binds the same btnAction id as a TextView;
   * each binding casts to its own type.
   */
  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final TextView btnActionLast;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMaxGet;

  @NonNull
  public final MultipleTextView mtvCurrentGold;

  @NonNull
  public final TextView tvContinueNum;

  @NonNull
  public final TextView tvDoubleTitle;

  @NonNull
  public final TextView tvLittleGet;

  @NonNull
  public final TextView tvTips;

  private DialogDoubleRedBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView btnAction, @NonNull TextView btnActionLast, @NonNull ImageView ivHeader, @NonNull ImageView ivMaxGet, @NonNull MultipleTextView mtvCurrentGold, @NonNull TextView tvContinueNum, @NonNull TextView tvDoubleTitle, @NonNull TextView tvLittleGet, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnAction = btnAction;
    this.btnActionLast = btnActionLast;
    this.ivHeader = ivHeader;
    this.ivMaxGet = ivMaxGet;
    this.mtvCurrentGold = mtvCurrentGold;
    this.tvContinueNum = tvContinueNum;
    this.tvDoubleTitle = tvDoubleTitle;
    this.tvLittleGet = tvLittleGet;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleRedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the root is added to parent separately, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_double_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleRedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id being looked up, so on break it names the missing view; with
    // btnActionLast absent, for example, id is R.id.btnActionLast and the seven later ids are
    // never searched.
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

      id = R.id.btnActionLast;
      TextView btnActionLast = ViewBindings.findChildViewById(rootView, id);
      if (btnActionLast == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivMaxGet;
      ImageView ivMaxGet = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxGet == null) {
        break missingId;
      }

      id = R.id.mtvCurrentGold;
      // The found view is assigned to a MultipleTextView variable; a view of another type under
      // this id fails with a ClassCastException.
      MultipleTextView mtvCurrentGold = ViewBindings.findChildViewById(rootView, id);
      if (mtvCurrentGold == null) {
        break missingId;
      }

      id = R.id.tvContinueNum;
      TextView tvContinueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueNum == null) {
        break missingId;
      }

      id = R.id.tvDoubleTitle;
      TextView tvDoubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleTitle == null) {
        break missingId;
      }

      id = R.id.tvLittleGet;
      TextView tvLittleGet = ViewBindings.findChildViewById(rootView, id);
      if (tvLittleGet == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Runs only after all ten lookups; the root must be a LinearLayout or this cast throws.
      return new DialogDoubleRedBinding((LinearLayout) rootView, adContainer, btnAction, btnActionLast, ivHeader, ivMaxGet, mtvCurrentGold, tvContinueNum, tvDoubleTitle, tvLittleGet, tvTips);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
