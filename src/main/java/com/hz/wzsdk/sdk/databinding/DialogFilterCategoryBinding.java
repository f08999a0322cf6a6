/*
 * Binds dialog_filter_category to typed fields under a FrameLayout root. inflate passes the new
 * root to bind, which finds content, recyler, tvClear and tvOk in order. bind throws naming the
 * first missing one and otherwise builds the binding.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

/**
 * Binding for dialog_filter_category, the category filter: the full-screen scrim (the root, mainLayout), the content
 * panel, the category grid and the clear / OK buttons.
 */
public final class DialogFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View content;

  /**
   * Not looked up by bind: the constructor points it at the root, so mainLayout and getRoot()
   * return the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RecyclerView recyler;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvOk;

  private DialogFilterCategoryBinding(@NonNull FrameLayout rootView, @NonNull View content, @NonNull RecyclerView recyler,
      @NonNull TextView tvClear, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.content = content;
    this.mainLayout = rootView;
    this.recyler = recyler;
    this.tvClear = tvClear;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true adds the root by hand and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each search, so a break leaves it on the view not found; if recyler is
    // missing, id is R.id.recyler and tvClear and tvOk are never looked up.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.recyler;
      RecyclerView recyler = ViewBindings.findChildViewById(rootView, id);
      if (recyler == null) {
        break missingId;
      }
      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }
      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }
      // Runs only when all four were found; the root must be a FrameLayout, which also becomes
      // mainLayout.
      return new DialogFilterCategoryBinding((FrameLayout) rootView, content, recyler, tvClear, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
