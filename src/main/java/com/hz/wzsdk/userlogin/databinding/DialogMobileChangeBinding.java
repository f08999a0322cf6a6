/*
 * Binds the dialog_mobile_change layout to the six child views the phone-change dialog uses, under
 * a LinearLayout root. inflate builds the tree and hands its root to bind. bind resolves each id
 * in turn and builds the binding only once every lookup has succeeded. The first id that is not
 * found ends the search, and a NullPointerException naming that id is thrown.
 */
package com.hz.wzsdk.userlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.userlogin.R;

public final class DialogMobileChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final EditText tvVerifyCode;

  @NonNull
  public final TextView tvVerifyCodeRetry;

  private DialogMobileChangeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull EditText editPhone, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull EditText tvVerifyCode, @NonNull TextView tvVerifyCodeRetry) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.editPhone = editPhone;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvVerifyCode = tvVerifyCode;
    this.tvVerifyCodeRetry = tvVerifyCodeRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMobileChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMobileChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent contributes only layout params. Attaching is done
    // separately, so bind always works on the inflated root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_mobile_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMobileChangeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if tv_desc is missing, the message names tv_desc and the ids after it are never
    // checked.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tv_verify_code;
      EditText tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }
      id = R.id.tv_verify_code_retry;
      TextView tvVerifyCodeRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeRetry == null) {
        break missingId;
      }
      // Reached only when all six lookups returned non-null views. The root must be a LinearLayout
      // for the cast to succeed.
      return new DialogMobileChangeBinding((LinearLayout) rootView, adContainer, editPhone, tvConfirm, tvDesc,
          tvVerifyCode, tvVerifyCodeRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
