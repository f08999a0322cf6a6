/*
 * Binds the views of the activity_choose_category layout by id. inflate builds the view tree and
 * hands it to bind, which looks up ten ids in a fixed order into an array. bind then passes that
 * array to the private constructor, which casts each slot to its field type. A binding can only be
 * made through bind, so every field is non-null once it exists.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

/**
 * Binding for activity_choose_category, the category picker: the three parent choices (a Group), the child grid,
 * the empty view, back, quick enter, submit and the bottom banner.
 */
public final class ActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final View emptyView;

  @NonNull
  public final Group groupCategory;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivCategoryAll;

  @NonNull
  public final View ivCategoryFemale;

  @NonNull
  public final View ivCategoryMale;

  @NonNull
  public final View tvAction;

  @NonNull
  public final View tvQuickEnter;

  /**
   * Slot indexes follow the ids array in bind: views[0] is bannerLayout and views[3] is
   * groupCategory, so reordering either list without the other puts views in the wrong fields or
   * fails a cast.
   */
  private ActivityChooseCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.bannerLayout = (FrameLayout) views[0];
    this.categoryRecycler = (RecyclerView) views[1];
    this.emptyView = views[2];
    this.groupCategory = (Group) views[3];
    this.ivBack = views[4];
    this.ivCategoryAll = views[5];
    this.ivCategoryFemale = views[6];
    this.ivCategoryMale = views[7];
    this.tvAction = views[8];
    this.tvQuickEnter = views[9];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoryBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.bannerLayout, R.id.categoryRecycler, R.id.emptyView, R.id.groupCategory, R.id.ivBack,
        R.id.ivCategoryAll, R.id.ivCategoryFemale, R.id.ivCategoryMale, R.id.tvAction, R.id.tvQuickEnter};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first missing view and reports its id.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must itself be a ConstraintLayout; any other root type fails this cast with a
    // ClassCastException.
    return new ActivityChooseCategoryBinding((ConstraintLayout) rootView, views);
  }
}
