/*
 * Binds the fragment_csj_djx_custom layout, a ConstraintLayout root with image views, a history
 * section holding a RecyclerView, a TabLayout, a ViewPager2 and several text views. One child,
 * layout_user_info, is bound as a nested ViewUserInfoBinding rather than as a direct view field.
 * inflate builds the tree and defers to bind. bind checks thirteen ids in order and throws a
 * message naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hz.wzsdk.sdk.R;

public final class FragmentCsjDjxCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutHistory;

  /**
   * Holds a nested binding, not a View; its root is the view found under layout_user_info, and its
   * own fields reach into that subtree.
   */
  @NonNull
  public final ViewUserInfoBinding layoutUserInfo;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvCustomService;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvRedGroup;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind once every lookup and the nested bind have
   * completed.
   */
  private FragmentCsjDjxCustomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView head,
      @NonNull ImageView ivChoose, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout layoutHistory, @NonNull ViewUserInfoBinding layoutUserInfo,
      @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerHistory,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAddGroup, @NonNull TextView tvCustomService,
      @NonNull TextView tvHistory, @NonNull TextView tvRedGroup, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.head = head;
    this.ivChoose = ivChoose;
    this.ivSearch = ivSearch;
    this.layoutHistory = layoutHistory;
    this.layoutUserInfo = layoutUserInfo;
    this.linearLayout2 = linearLayout2;
    this.recyclerHistory = recyclerHistory;
    this.tabLayout = tabLayout;
    this.tvAddGroup = tvAddGroup;
    this.tvCustomService = tvCustomService;
    this.tvHistory = tvHistory;
    this.tvRedGroup = tvRedGroup;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsjDjxCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsjDjxCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_csj_djx_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsjDjxCustomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_history;
      // The generic lookup casts to the declared type on assignment, so a view with this id that
      // is not a ConstraintLayout throws ClassCastException rather than being reported as missing.
      ConstraintLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested bind.
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      // Runs before linearLayout2 and the later ids are looked up, so the user-info subtree is
      // already bound when a later lookup fails and this method throws.
      ViewUserInfoBinding binding_layoutUserInfo = ViewUserInfoBinding.bind(layoutUserInfo);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_red_group;
      TextView tvRedGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRedGroup == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type fails here after all thirteen
      // lookups have passed.
      return new FragmentCsjDjxCustomBinding((ConstraintLayout) rootView, head, ivChoose, ivSearch,
          layoutHistory, binding_layoutUserInfo, linearLayout2, recyclerHistory, tabLayout,
          tvAddGroup, tvCustomService, tvHistory, tvRedGroup, viewpager);
    }
    // For example, a layout without tv_red_group leaves id at R.id.tv_red_group, and the message
    // ends with ":id/tv_red_group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
