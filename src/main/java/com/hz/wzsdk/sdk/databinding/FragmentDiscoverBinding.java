/*
 * Ties the discover layout, whose root view is a SwipeRefreshLayout, to typed public fields so
 * screen code can reach its child views without doing its own id lookups. Both inflate overloads
 * end in bind, and bind can also be called on a view that is already inflated. bind resolves each
 * required child by id in a fixed order, wraps the user-info include in its own
 * ViewUserInfoBinding, and only then runs the private constructor. A missing child stops binding
 * with a NullPointerException that names the id, so any instance that exists has every field set.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.widget.EmptyView;
import com.hz.wzsdk.implarchitecture.widget.MultiTextBannerView;
import com.hz.wzsdk.sdk.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and
 * assigned once.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View dataHeader;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivProductRecommend;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutParent;

  /**
   * Holds the nested binding for the included user-info layout, not the included view itself, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final ViewUserInfoBinding layoutUserInfo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final MultiTextBannerView textBanner;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvCustomService;

  @NonNull
  public final TextView tvRecommendDesc;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final View view;

  private FragmentDiscoverBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View dataHeader,
      @NonNull EmptyView emptyView, @NonNull ImageView ivProductRecommend,
      @NonNull LinearLayout layoutInfo, @NonNull ConstraintLayout layoutParent,
      @NonNull ViewUserInfoBinding layoutUserInfo, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipe, @NonNull MultiTextBannerView textBanner,
      @NonNull TextView tvAddGroup, @NonNull TextView tvCustomService,
      @NonNull TextView tvRecommendDesc, @NonNull TextView tvSchool, @NonNull View view) {
    this.rootView = rootView;
    this.dataHeader = dataHeader;
    this.emptyView = emptyView;
    this.ivProductRecommend = ivProductRecommend;
    this.layoutInfo = layoutInfo;
    this.layoutParent = layoutParent;
    this.layoutUserInfo = layoutUserInfo;
    this.recycler = recycler;
    this.swipe = swipe;
    this.textBanner = textBanner;
    this.tvAddGroup = tvAddGroup;
    this.tvCustomService = tvCustomService;
    this.tvRecommendDesc = tvRecommendDesc;
    this.tvSchool = tvSchool;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no container to apply to and
   * the view is returned detached for the caller to add somewhere.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the actual attach to the next step.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRefreshLayout holding views with all the ids below, as the
   * fragment_discover root does; the root casts fail otherwise.
   */
  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labelled block leaves id
    // naming the first view that was not found; success returns from inside the block and never
    // reaches the code after it.
    missingId: {
      id = R.id.dataHeader;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      View dataHeader = ViewBindings.findChildViewById(rootView, id);
      if (dataHeader == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivProductRecommend;
      ImageView ivProductRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivProductRecommend == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding always receives a real view.
      ViewUserInfoBinding binding_layoutUserInfo = ViewUserInfoBinding.bind(layoutUserInfo);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The swipe field is the root itself, taken by cast rather than by id lookup, so it can
      // never be reported missing.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.textBanner;
      MultiTextBannerView textBanner = ViewBindings.findChildViewById(rootView, id);
      if (textBanner == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_custom_service;
      TextView tvCustomService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomService == null) {
        break missingId;
      }

      id = R.id.tvRecommendDesc;
      TextView tvRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((SwipeRefreshLayout) rootView, dataHeader, emptyView,
          ivProductRecommend, layoutInfo, layoutParent, binding_layoutUserInfo, recycler, swipe,
          textBanner, tvAddGroup, tvCustomService, tvRecommendDesc, tvSchool, view);
    }
    // Turns the failed numeric id into its full resource name; for example, a missing tv_school
    // gives a message ending in id/tv_school.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
