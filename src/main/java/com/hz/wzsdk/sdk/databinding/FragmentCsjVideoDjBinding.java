/*
 * Binds fragment_csj_video_dj: a FrameLayout root holding two FrameLayouts, an ImageView, three
 * TextViews and an included user header. bind looks up each id in turn. For the header it finds
 * the included view and passes it to ViewUserInfoBinding.bind, which searches inside it for the
 * header's own views. A failure at either level throws a NullPointerException naming the id not
 * found.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hz.wzsdk.sdk.R;

/**
 * Binding for fragment_csj_video_dj: the short-drama feed with the user header, its ad container and red bubble.
 */
public final class FragmentCsjVideoDjBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout fragmentContentDj;

  /**
   * A nested binding rather than a view; its getRoot returns the view found under
   * layout_user_info.
   */
  @NonNull
  public final ViewUserInfoBinding layoutUserInfo;

  @NonNull
  public final ImageView redBubble;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvCustomService;

  @NonNull
  public final TextView tvSchool;

  private FragmentCsjVideoDjBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout fragmentContentDj, @NonNull ViewUserInfoBinding layoutUserInfo, @NonNull ImageView redBubble, @NonNull TextView tvAddGroup, @NonNull TextView tvCustomService, @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fragmentContentDj = fragmentContentDj;
    this.layoutUserInfo = layoutUserInfo;
    this.redBubble = redBubble;
    this.tvAddGroup = tvAddGroup;
    this.tvCustomService = tvCustomService;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsjVideoDjBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsjVideoDjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the layout root. The optional addView attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_csj_video_dj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsjVideoDjBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fragment_content_dj;
      FrameLayout fragmentContentDj = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentDj == null) {
        break missingId;
      }

      // Only the included container is checked here; its children are checked by the nested bind
      // below.
      id = R.id.layout_user_info;
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      // Throws from inside ViewUserInfoBinding.bind if the header lacks any of its views. That
      // message names the header's inner id rather than layout_user_info, and the remaining
      // lookups here do not run.
      ViewUserInfoBinding binding_layoutUserInfo = ViewUserInfoBinding.bind(layoutUserInfo);

      // Lookups continue in field order once the nested bind succeeds.
      id = R.id.redBubble;
      ImageView redBubble = ViewBindings.findChildViewById(rootView, id);
      if (redBubble == null) {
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

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      // All seven lookups and the nested bind have succeeded; the root must be a FrameLayout for
      // the cast.
      return new FragmentCsjVideoDjBinding((FrameLayout) rootView, adContainer, fragmentContentDj, binding_layoutUserInfo, redBubble, tvAddGroup, tvCustomService, tvSchool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
