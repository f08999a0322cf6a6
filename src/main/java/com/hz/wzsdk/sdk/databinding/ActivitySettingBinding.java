/*
 * Wraps the settings screen's inflated layout, a LinearLayout root, and holds a typed reference to
 * each of its 37 required child views, so callers reach them as fields instead of through repeated
 * id lookups. Both inflate methods inflate R.layout.activity_setting and hand the root to bind.
 * bind looks up every child by id, in the same order as the fields, and returns a binding only
 * when all are found. If a view is missing, bind throws a NullPointerException that names the
 * first missing id, and no binding is created. Once built, the binding never changes, because
 * every field is final.
 */
package com.hz.wzsdk.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.implarchitecture.widget.CustomToolBar;
import com.hz.wzsdk.implarchitecture.widget.MultipleTextView;
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.sdk.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type from
     * View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * None of the public fields can be null: the only constructor is private, and bind calls it
     * only after every lookup has returned a non-null view.
     */
    @NonNull
    public final ShapeTextView btnLogout;

    @NonNull
    public final ShapeTextView btnUnregister;

    @NonNull
    public final TextView ctvDevid;

    @NonNull
    public final TextView ctvPhone;

    @NonNull
    public final TextView ctvUserid;

    @NonNull
    public final TextView ctvVx;

    @NonNull
    public final ImageView ivAgreementRight;

    @NonNull
    public final ImageView ivDevidRight;

    @NonNull
    public final ImageView ivNewIcon;

    @NonNull
    public final ImageView ivPhoneRight;

    @NonNull
    public final ImageView ivPrivacyRight;

    @NonNull
    public final ImageView ivUseridRight;

    @NonNull
    public final ImageView ivVersionRight;

    @NonNull
    public final ImageView ivVxRight;

    /**
     * The red marker views are declared as plain View, so the layout may use any View subclass for
     * them without breaking bind.
     */
    @NonNull
    public final View policyRed;

    @NonNull
    public final View protocolRed;

    @NonNull
    public final RelativeLayout rlAgreement;

    /**
     * Declared as LinearLayout, not RelativeLayout like the other rl fields, so the rl_content
     * view in the layout must be a LinearLayout, or its lookup in bind fails.
     */
    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final RelativeLayout rlDevid;

    @NonNull
    public final RelativeLayout rlInfoFest;

    @NonNull
    public final RelativeLayout rlNeedKnown;

    @NonNull
    public final RelativeLayout rlPhone;

    @NonNull
    public final RelativeLayout rlPrivacy;

    @NonNull
    public final RelativeLayout rlThirdInfo;

    @NonNull
    public final RelativeLayout rlUpload;

    @NonNull
    public final RelativeLayout rlUserid;

    @NonNull
    public final RelativeLayout rlVersion;

    @NonNull
    public final RelativeLayout rlWechat;

    /**
     * Declared as FrameLayout, so the views with these ids in the layout must be FrameLayouts, or
     * bind fails on the typed lookup.
     */
    @NonNull
    public final FrameLayout settingAdContainer;

    @NonNull
    public final FrameLayout settingInfoContainer;

    @NonNull
    public final View thirdInfoRed;

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final TextView tvUpload;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final MultipleTextView tvVersionNum;

    @NonNull
    public final View userInfoRed;

    @NonNull
    public final View userKnownRed;

    /**
     * Many arguments share a type, such as six TextViews and eleven RelativeLayouts, so a swapped
     * pair would still compile but would wire the wrong view to a field. The order here must match
     * the call in bind exactly.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeTextView btnLogout, @NonNull ShapeTextView btnUnregister,
            @NonNull TextView ctvDevid, @NonNull TextView ctvPhone,
            @NonNull TextView ctvUserid, @NonNull TextView ctvVx,
            @NonNull ImageView ivAgreementRight, @NonNull ImageView ivDevidRight,
            @NonNull ImageView ivNewIcon, @NonNull ImageView ivPhoneRight,
            @NonNull ImageView ivPrivacyRight, @NonNull ImageView ivUseridRight,
            @NonNull ImageView ivVersionRight, @NonNull ImageView ivVxRight,
            @NonNull View policyRed, @NonNull View protocolRed,
            @NonNull RelativeLayout rlAgreement, @NonNull LinearLayout rlContent,
            @NonNull RelativeLayout rlDevid, @NonNull RelativeLayout rlInfoFest,
            @NonNull RelativeLayout rlNeedKnown, @NonNull RelativeLayout rlPhone,
            @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlThirdInfo,
            @NonNull RelativeLayout rlUpload, @NonNull RelativeLayout rlUserid,
            @NonNull RelativeLayout rlVersion, @NonNull RelativeLayout rlWechat,
            @NonNull FrameLayout settingAdContainer, @NonNull FrameLayout settingInfoContainer,
            @NonNull View thirdInfoRed, @NonNull CustomToolBar toolBar,
            @NonNull TextView tvUpload, @NonNull TextView tvVersion,
            @NonNull MultipleTextView tvVersionNum, @NonNull View userInfoRed,
            @NonNull View userKnownRed) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.btnUnregister = btnUnregister;
        this.ctvDevid = ctvDevid;
        this.ctvPhone = ctvPhone;
        this.ctvUserid = ctvUserid;
        this.ctvVx = ctvVx;
        this.ivAgreementRight = ivAgreementRight;
        this.ivDevidRight = ivDevidRight;
        this.ivNewIcon = ivNewIcon;
        this.ivPhoneRight = ivPhoneRight;
        this.ivPrivacyRight = ivPrivacyRight;
        this.ivUseridRight = ivUseridRight;
        this.ivVersionRight = ivVersionRight;
        this.ivVxRight = ivVxRight;
        this.policyRed = policyRed;
        this.protocolRed = protocolRed;
        this.rlAgreement = rlAgreement;
        this.rlContent = rlContent;
        this.rlDevid = rlDevid;
        this.rlInfoFest = rlInfoFest;
        this.rlNeedKnown = rlNeedKnown;
        this.rlPhone = rlPhone;
        this.rlPrivacy = rlPrivacy;
        this.rlThirdInfo = rlThirdInfo;
        this.rlUpload = rlUpload;
        this.rlUserid = rlUserid;
        this.rlVersion = rlVersion;
        this.rlWechat = rlWechat;
        this.settingAdContainer = settingAdContainer;
        this.settingInfoContainer = settingInfoContainer;
        this.thirdInfoRed = thirdInfoRed;
        this.toolBar = toolBar;
        this.tvUpload = tvUpload;
        this.tvVersion = tvVersion;
        this.tvVersionNum = tvVersionNum;
        this.userInfoRed = userInfoRed;
        this.userKnownRed = userKnownRed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater has no parent to build layout params from, so
        // the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it.
        // Attaching is left as false so that the inflater returns the layout root itself, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // Attaching here, after inflation, adds the root with the layout params already made from
        // parent. The true case assumes a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If any required child is missing, bind throws, and the inflated view, along with any
        // parent it was already added to, stays as it is.
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on a missing view, leaving its id for the error message.
        int id;
        // Leaving the labelled block early skips the return and falls through to the throw below.
        // The block only finishes normally by returning a complete binding.
        missingId: {
            // Before each lookup, id is set to the id being looked up, so when a break runs it
            // still holds that id. For example, if btnLogout is found but btnUnregister is not,
            // the error names btnUnregister, and the later ids are never checked.
            id = R.id.btnLogout;
            // findChildViewById is generic, so the result is cast to ShapeTextView when it is
            // assigned. A view with this id that is not a ShapeTextView throws a
            // ClassCastException here, not the missing-view error.
            ShapeTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnUnregister;
            ShapeTextView btnUnregister = ViewBindings.findChildViewById(rootView, id);
            if (btnUnregister == null) {
                break missingId;
            }

            id = R.id.ctv_devid;
            TextView ctvDevid = ViewBindings.findChildViewById(rootView, id);
            if (ctvDevid == null) {
                break missingId;
            }

            id = R.id.ctv_phone;
            TextView ctvPhone = ViewBindings.findChildViewById(rootView, id);
            if (ctvPhone == null) {
                break missingId;
            }

            id = R.id.ctv_userid;
            TextView ctvUserid = ViewBindings.findChildViewById(rootView, id);
            if (ctvUserid == null) {
                break missingId;
            }

            id = R.id.ctv_vx;
            TextView ctvVx = ViewBindings.findChildViewById(rootView, id);
            if (ctvVx == null) {
                break missingId;
            }

            id = R.id.iv_agreement_right;
            ImageView ivAgreementRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreementRight == null) {
                break missingId;
            }

            id = R.id.iv_devid_right;
            ImageView ivDevidRight = ViewBindings.findChildViewById(rootView, id);
            if (ivDevidRight == null) {
                break missingId;
            }

            id = R.id.iv_new_icon;
            ImageView ivNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNewIcon == null) {
                break missingId;
            }

            id = R.id.iv_phone_right;
            ImageView ivPhoneRight = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneRight == null) {
                break missingId;
            }

            id = R.id.iv_privacy_right;
            ImageView ivPrivacyRight = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivacyRight == null) {
                break missingId;
            }

            id = R.id.iv_userid_right;
            ImageView ivUseridRight = ViewBindings.findChildViewById(rootView, id);
            if (ivUseridRight == null) {
                break missingId;
            }

            id = R.id.iv_version_right;
            ImageView ivVersionRight = ViewBindings.findChildViewById(rootView, id);
            if (ivVersionRight == null) {
                break missingId;
            }

            id = R.id.iv_vx_right;
            ImageView ivVxRight = ViewBindings.findChildViewById(rootView, id);
            if (ivVxRight == null) {
                break missingId;
            }

            id = R.id.policyRed;
            View policyRed = ViewBindings.findChildViewById(rootView, id);
            if (policyRed == null) {
                break missingId;
            }

            id = R.id.protocolRed;
            View protocolRed = ViewBindings.findChildViewById(rootView, id);
            if (protocolRed == null) {
                break missingId;
            }

            id = R.id.rl_agreement;
            RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
            if (rlAgreement == null) {
                break missingId;
            }

            // The layout's rl_content view must be a LinearLayout, to match the field's type.
            id = R.id.rl_content;
            LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_devid;
            RelativeLayout rlDevid = ViewBindings.findChildViewById(rootView, id);
            if (rlDevid == null) {
                break missingId;
            }

            id = R.id.rl_info_fest;
            RelativeLayout rlInfoFest = ViewBindings.findChildViewById(rootView, id);
            if (rlInfoFest == null) {
                break missingId;
            }

            id = R.id.rl_need_known;
            RelativeLayout rlNeedKnown = ViewBindings.findChildViewById(rootView, id);
            if (rlNeedKnown == null) {
                break missingId;
            }

            id = R.id.rl_phone;
            RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlPhone == null) {
                break missingId;
            }

            id = R.id.rl_privacy;
            RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (rlPrivacy == null) {
                break missingId;
            }

            id = R.id.rl_third_info;
            RelativeLayout rlThirdInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlThirdInfo == null) {
                break missingId;
            }

            id = R.id.rl_upload;
            RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
            if (rlUpload == null) {
                break missingId;
            }

            id = R.id.rl_userid;
            RelativeLayout rlUserid = ViewBindings.findChildViewById(rootView, id);
            if (rlUserid == null) {
                break missingId;
            }

            id = R.id.rl_version;
            RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
            if (rlVersion == null) {
                break missingId;
            }

            id = R.id.rl_wechat;
            RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
            if (rlWechat == null) {
                break missingId;
            }

            id = R.id.setting_ad_container;
            FrameLayout settingAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingAdContainer == null) {
                break missingId;
            }

            id = R.id.setting_info_container;
            FrameLayout settingInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingInfoContainer == null) {
                break missingId;
            }

            id = R.id.thirdInfoRed;
            View thirdInfoRed = ViewBindings.findChildViewById(rootView, id);
            if (thirdInfoRed == null) {
                break missingId;
            }

            // The view with the tool_bar id must be a CustomToolBar, or its subclass, for this
            // assignment to succeed.
            id = R.id.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_version_num;
            // The tv_version_num view must be a MultipleTextView, not a plain TextView like
            // tv_version above.
            MultipleTextView tvVersionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionNum == null) {
                break missingId;
            }

            id = R.id.userInfoRed;
            View userInfoRed = ViewBindings.findChildViewById(rootView, id);
            if (userInfoRed == null) {
                break missingId;
            }

            id = R.id.userKnownRed;
            View userKnownRed = ViewBindings.findChildViewById(rootView, id);
            if (userKnownRed == null) {
                break missingId;
            }

            // Only reached when all 37 lookups returned non-null. The cast assumes the layout root
            // is a LinearLayout; any other root type throws a ClassCastException here.
            return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, btnUnregister,
                    ctvDevid, ctvPhone, ctvUserid, ctvVx, ivAgreementRight, ivDevidRight,
                    ivNewIcon, ivPhoneRight, ivPrivacyRight, ivUseridRight, ivVersionRight,
                    ivVxRight, policyRed, protocolRed, rlAgreement, rlContent, rlDevid,
                    rlInfoFest, rlNeedKnown, rlPhone, rlPrivacy, rlThirdInfo, rlUpload, rlUserid,
                    rlVersion, rlWechat, settingAdContainer, settingInfoContainer, thirdInfoRed,
                    toolBar, tvUpload, tvVersion, tvVersionNum, userInfoRed, userKnownRed);
        }
        // Reached only through a break. getResourceName turns the int id into its full name in the
        // form package:id/entry, so the message can name the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException carrying that name. No binding exists at
        // this point, so callers receive either a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
