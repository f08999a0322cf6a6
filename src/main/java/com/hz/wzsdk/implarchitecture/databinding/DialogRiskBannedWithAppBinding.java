/*
 * Holds typed references to the nine views of dialog_risk_banned_with_app. These are the six views
 * of the ban tip dialog plus appName, imageView1 and tvBtn. inflate creates the layout and hands
 * its root to bind. bind checks each id in a fixed order, starting with appName and imageView1 and
 * ending with tvTipContent and tvBtn, and builds the binding only when all nine are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The layout root must be
 * a LinearLayout.
 */
package com.hz.wzsdk.implarchitecture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.R;

/**
 * The views of dialog_risk_banned_with_app: those of the ban tip plus one app entry (icon, name, button).
 */
public final class DialogRiskBannedWithAppBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is typed LinearLayout because bind casts the root it is
   * given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  /**
   * The one ImageView in this binding. The other views are eight TextViews and the layoutTime
   * LinearLayout.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvBtn;

  private DialogRiskBannedWithAppBinding(@NonNull LinearLayout rootView, @NonNull TextView appName, @NonNull ImageView imageView1, @NonNull LinearLayout layoutTime, @NonNull TextView textView2, @NonNull TextView tvDev, @NonNull TextView tvMember, @NonNull TextView tvTime, @NonNull TextView tvTipContent, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.appName = appName;
    this.imageView1 = imageView1;
    this.layoutTime = layoutTime;
    this.textView2 = textView2;
    this.tvDev = tvDev;
    this.tvMember = tvMember;
    this.tvTime = tvTime;
    this.tvTipContent = tvTipContent;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRiskBannedWithAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRiskBannedWithAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, so the call returns the new root
    // rather than the parent. Attaching follows on the next lines when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_risk_banned_with_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRiskBannedWithAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before every lookup, so a break leaves the failing id in place. For example,
    // a layout without tvBtn passes the first eight lookups and reports tvBtn.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvDev;
      TextView tvDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed. The cast fails for a root that is not a
      // LinearLayout.
      return new DialogRiskBannedWithAppBinding((LinearLayout) rootView, appName, imageView1, layoutTime, textView2, tvDev, tvMember, tvTime, tvTipContent, tvBtn);
    }
    // getResourceName maps the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
