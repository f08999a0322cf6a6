/*
 * Binds the five views of dialog_drama_advise_end to typed fields under a LinearLayout root. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * its root to bind. bind searches adContainer, tvContinue, tvDesc, tvEnd and tvTips in order, and
 * either builds the binding with all five or throws naming the first one absent.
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
 * Binding for dialog_drama_advise_end: the advice to end the campaign drama (coins so far, coins left), continue or end, and the ad container.
 */
public final class DialogDramaAdviseEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTips;

  private DialogDramaAdviseEndBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView tvContinue, @NonNull TextView tvDesc, @NonNull TextView tvEnd, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.tvContinue = tvContinue;
    this.tvDesc = tvDesc;
    this.tvEnd = tvEnd;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDramaAdviseEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDramaAdviseEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by inflate, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_drama_advise_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDramaAdviseEndBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is assigned just before its search, so a break leaves id on the missing view; if
    // tvDesc is missing, id is R.id.tvDesc and tvEnd and tvTips are skipped.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all five were found; the root must be a LinearLayout.
      return new DialogDramaAdviseEndBinding((LinearLayout) rootView, adContainer, tvContinue, tvDesc, tvEnd, tvTips);
    }
    // The message carries the full resource name of the id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
