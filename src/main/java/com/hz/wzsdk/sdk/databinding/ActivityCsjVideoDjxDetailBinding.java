/*
 * Binds the five views of activity_csj_video_djx_detail into typed fields. Both inflate overloads
 * inflate the layout and end in bind. bind fetches each id in turn inside a labeled block and
 * builds the binding only after all five are found; otherwise it throws with the name of the
 * missing id.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

/**
 * Binding for activity_csj_video_djx_detail, shared by both drama players: the player, the patch ad over it, the bottom banner, the info-flow ad and the red bubble.
 */
public final class ActivityCsjVideoDjxDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final FrameLayout fragmentContentDetail;

  @NonNull
  public final FrameLayout patchLayout;

  @NonNull
  public final ImageView redBubble;

  private ActivityCsjVideoDjxDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout bannerLayout, @NonNull FrameLayout fragmentContentDetail, @NonNull FrameLayout patchLayout, @NonNull ImageView redBubble) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerLayout = bannerLayout;
    this.fragmentContentDetail = fragmentContentDetail;
    this.patchLayout = patchLayout;
    this.redBubble = redBubble;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsjVideoDjxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsjVideoDjxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_csj_video_djx_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsjVideoDjxDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; for
    // example, if patchLayout is absent the block exits with id equal to R.id.patchLayout and
    // redBubble is never searched.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_content_detail;
      FrameLayout fragmentContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentDetail == null) {
        break missingId;
      }

      id = R.id.patchLayout;
      FrameLayout patchLayout = ViewBindings.findChildViewById(rootView, id);
      if (patchLayout == null) {
        break missingId;
      }

      id = R.id.redBubble;
      ImageView redBubble = ViewBindings.findChildViewById(rootView, id);
      if (redBubble == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must be a FrameLayout or
      // this cast throws.
      return new ActivityCsjVideoDjxDetailBinding((FrameLayout) rootView, adContainer, bannerLayout, fragmentContentDetail, patchLayout, redBubble);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
