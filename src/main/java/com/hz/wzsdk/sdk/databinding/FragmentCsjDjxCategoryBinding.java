/*
 * Binds the fragment_csj_djx_category layout, whose root is itself a SwipeRefreshLayout around a
 * CustomLoadMoreRecyclerView and an EmptyView. inflate creates the tree and defers to bind. bind
 * looks up the two children and reuses the root as the swipe field.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.widget.EmptyView;
import com.hz.wzsdk.implarchitecture.widget.krv.CustomLoadMoreRecyclerView;
import com.hz.wzsdk.sdk.R;

public final class FragmentCsjDjxCategoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomLoadMoreRecyclerView categoryContent;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Same object as rootView: bind fills both from the one root, so no separate swipe child is
   * looked up in the tree.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentCsjDjxCategoryBinding(
      @NonNull SwipeRefreshLayout rootView,
      @NonNull CustomLoadMoreRecyclerView categoryContent, @NonNull EmptyView emptyView,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.categoryContent = categoryContent;
    this.emptyView = emptyView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsjDjxCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsjDjxCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_csj_djx_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsjDjxCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Only two ids are checked in this block, so only category_content or emptyView can appear in
    // the missing-view message.
    missingId: {
      id = R.id.category_content;
      CustomLoadMoreRecyclerView categoryContent = ViewBindings.findChildViewById(rootView, id);
      if (categoryContent == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // No lookup for swipe: the root is cast and reused, and a root of any other type throws
      // ClassCastException instead of being reported as missing.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      return new FragmentCsjDjxCategoryBinding((SwipeRefreshLayout) rootView, categoryContent, emptyView,
          swipe);
    }
    // Resolves the failed id to its resource name, such as one ending in ":id/emptyView", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
