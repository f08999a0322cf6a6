/*
 * Binds the single-view item_choose_category layout, whose root is a ShapeTextView that is also
 * its only named child, so tvCategory and getRoot return the same object.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.sdk.R;

public final class ItemChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tvCategory;

  private ItemChooseCategoryBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCategoryBinding bind(@NonNull View rootView) {
    // Explicit null check despite the NonNull annotation, so a null view fails here with the
    // message rootView instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed, because the root itself is the category text; a root of any other
    // type fails this cast.
    ShapeTextView tvCategory = (ShapeTextView) rootView;

    return new ItemChooseCategoryBinding((ShapeTextView) rootView, tvCategory);
  }
}
