/*
 * Ties the fragment_djx_must layout to typed public fields, with a SwipeRefreshLayout root that
 * also serves as the swipe field. Both inflate overloads end in bind, and bind can also be handed
 * a view that is already inflated. bind looks up every other child by id in a fixed order, wraps
 * the user-info include in a ViewUserInfoBinding, and only after every lookup succeeds passes the
 * views to the private constructor. The first missing view aborts binding with a
 * NullPointerException naming its resource id, so an existing instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.hz.wzsdk.implarchitecture.widget.krv.CustomLoadMoreRecyclerView;
import com.hz.wzsdk.implarchitecture.widget.round.RoundImageView;
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.sdk.R;

/**
 * Construction goes only through bind; every field is final and set once, so a binding describes
 * one inflated view tree for its whole life.
 */
public final class FragmentDjxMustBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so it is found by id like the others
   * even though it only controls the visibility of the views it references.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView ivDeviceError;

  @NonNull
  public final RoundImageView ivDjCover;

  @NonNull
  public final ImageView ivJoinTitle;

  /**
   * Typed TextView despite its prefix; the lookup below casts to that type, so the layout's view
   * with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivMustGet;

  @NonNull
  public final FrameLayout joinLayout;

  @NonNull
  public final LottieAnimationView joinRedTips;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Holds the nested ViewUserInfoBinding for the included layout rather than the included view.
   */
  @NonNull
  public final ViewUserInfoBinding layoutUserInfo;

  /**
   * Declared with the load-more subtype so callers get its API without casting; the view with this
   * id in the layout must be of that type.
   */
  @NonNull
  public final CustomLoadMoreRecyclerView recycler;

  /**
   * Same object as rootView; exposed as a public field while rootView stays private.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvAlreadyGet;

  @NonNull
  public final ShapeTextView tvContinue;

  @NonNull
  public final TextView tvCustomService;

  @NonNull
  public final TextView tvDjIndex;

  @NonNull
  public final TextView tvDjName;

  @NonNull
  public final TextView tvDjTotal;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final ShapeTextView tvGiveUp;

  @NonNull
  public final TextView tvGoOtherApp;

  @NonNull
  public final TextView tvJoinText;

  @NonNull
  public final ShapeTextView tvMustDj;

  @NonNull
  public final TextView tvMustGet;

  @NonNull
  public final ShapeTextView tvNewerGift;

  @NonNull
  public final ShapeTextView tvRule;

  @NonNull
  public final TextView tvSchool;

  /**
   * Only assigns; all lookups and null checks happen in bind, so this is reached only with every
   * view present.
   */
  private FragmentDjxMustBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentLayout, @NonNull Group groupError, @NonNull ImageView head,
      @NonNull ImageView ivDeviceError, @NonNull RoundImageView ivDjCover,
      @NonNull ImageView ivJoinTitle, @NonNull TextView ivMustGet, @NonNull FrameLayout joinLayout,
      @NonNull LottieAnimationView joinRedTips, @NonNull LinearLayout layoutInfo,
      @NonNull ViewUserInfoBinding layoutUserInfo, @NonNull CustomLoadMoreRecyclerView recycler,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvAddGroup,
      @NonNull TextView tvAlreadyGet, @NonNull ShapeTextView tvContinue,
      @NonNull TextView tvCustomService, @NonNull TextView tvDjIndex, @NonNull TextView tvDjName,
      @NonNull TextView tvDjTotal, @NonNull TextView tvErrorTips, @NonNull ShapeTextView tvGiveUp,
      @NonNull TextView tvGoOtherApp, @NonNull TextView tvJoinText,
      @NonNull ShapeTextView tvMustDj, @NonNull TextView tvMustGet,
      @NonNull ShapeTextView tvNewerGift, @NonNull ShapeTextView tvRule,
      @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.groupError = groupError;
    this.head = head;
    this.ivDeviceError = ivDeviceError;
    this.ivDjCover = ivDjCover;
    this.ivJoinTitle = ivJoinTitle;
    this.ivMustGet = ivMustGet;
    this.joinLayout = joinLayout;
    this.joinRedTips = joinRedTips;
    this.layoutInfo = layoutInfo;
    this.layoutUserInfo = layoutUserInfo;
    this.recycler = recycler;
    this.swipe = swipe;
    this.tvAddGroup = tvAddGroup;
    this.tvAlreadyGet = tvAlreadyGet;
    this.tvContinue = tvContinue;
    this.tvCustomService = tvCustomService;
    this.tvDjIndex = tvDjIndex;
    this.tvDjName = tvDjName;
    this.tvDjTotal = tvDjTotal;
    this.tvErrorTips = tvErrorTips;
    this.tvGiveUp = tvGiveUp;
    this.tvGoOtherApp = tvGoOtherApp;
    this.tvJoinText = tvJoinText;
    this.tvMustDj = tvMustDj;
    this.tvMustGet = tvMustGet;
    this.tvNewerGift = tvNewerGift;
    this.tvRule = tvRule;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to apply to and
   * the view comes back detached.
   */
  @NonNull
  public static FragmentDjxMustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDjxMustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but attach set to false still produces layout params suited to
    // parent, while the attach itself is done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_djx_must, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of fragment_djx_must; the root must be a SwipeRefreshLayout for the casts
   * below to succeed.
   */
  @NonNull
  public static FragmentDjxMustBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the id before searching, so breaking out of this labelled block leaves id
    // holding the first lookup that failed and skips the return; views after that one are never
    // searched.
    missingId: {
      id = R.id.appBar;
      // The generic findChildViewById takes its type from the variable, so a view of the wrong
      // class fails with a ClassCastException at this assignment rather than reaching the null
      // check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ivDeviceError;
      ImageView ivDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceError == null) {
        break missingId;
      }

      id = R.id.ivDjCover;
      RoundImageView ivDjCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDjCover == null) {
        break missingId;
      }

      id = R.id.ivJoinTitle;
      ImageView ivJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinTitle == null) {
        break missingId;
      }

      id = R.id.ivMustGet;
      TextView ivMustGet = ViewBindings.findChildViewById(rootView, id);
      if (ivMustGet == null) {
        break missingId;
      }

      id = R.id.joinLayout;
      FrameLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.joinRedTips;
      LottieAnimationView joinRedTips = ViewBindings.findChildViewById(rootView, id);
      if (joinRedTips == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      // The include is first found as a plain View and null-checked before being wrapped, so the
      // nested bind never receives null.
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      ViewUserInfoBinding binding_layoutUserInfo = ViewUserInfoBinding.bind(layoutUserInfo);

      id = R.id.recycler;
      CustomLoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id, so it has no missing-view branch and records
      // no id.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tvAlreadyGet;
      TextView tvAlreadyGet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyGet == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      ShapeTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_custom_service;
      TextView tvCustomService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomService == null) {
        break missingId;
      }

      id = R.id.tvDjIndex;
      TextView tvDjIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvDjIndex == null) {
        break missingId;
      }

      id = R.id.tvDjName;
      TextView tvDjName = ViewBindings.findChildViewById(rootView, id);
      if (tvDjName == null) {
        break missingId;
      }

      id = R.id.tvDjTotal;
      TextView tvDjTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDjTotal == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvGiveUp;
      ShapeTextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tvGoOtherApp;
      TextView tvGoOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOtherApp == null) {
        break missingId;
      }

      id = R.id.tvJoinText;
      TextView tvJoinText = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinText == null) {
        break missingId;
      }

      id = R.id.tvMustDj;
      ShapeTextView tvMustDj = ViewBindings.findChildViewById(rootView, id);
      if (tvMustDj == null) {
        break missingId;
      }

      id = R.id.tvMustGet;
      TextView tvMustGet = ViewBindings.findChildViewById(rootView, id);
      if (tvMustGet == null) {
        break missingId;
      }

      id = R.id.tvNewerGift;
      ShapeTextView tvNewerGift = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerGift == null) {
        break missingId;
      }

      id = R.id.tvRule;
      ShapeTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast here matches the one used for
      // swipe, so both fields hold the same object.
      return new FragmentDjxMustBinding((SwipeRefreshLayout) rootView, appBar, contentLayout,
          groupError, head, ivDeviceError, ivDjCover, ivJoinTitle, ivMustGet, joinLayout,
          joinRedTips, layoutInfo, binding_layoutUserInfo, recycler, swipe, tvAddGroup, tvAlreadyGet,
          tvContinue, tvCustomService, tvDjIndex, tvDjName, tvDjTotal, tvErrorTips, tvGiveUp,
          tvGoOtherApp, tvJoinText, tvMustDj, tvMustGet, tvNewerGift, tvRule, tvSchool);
    }
    // getResourceName turns the numeric id into a package:id/name string; for example, if tvRule
    // were absent, the message would end in id/tvRule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
