/*
 * Fills a self-rendered ad layout's title, description, call-to-action text and icon from the SDK
 * material. When prepare info is given, it also registers these four views as clickable and the
 * close view with the SDK.
 */
package ad.topon.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.hz.ad.sdk.R;
import com.hz.wzsdk.implarchitecture.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染广告的视图绑定：把素材的标题、描述、图标、按钮文字填进广告布局（信息流、贴片、Draw 共用的 id），
 * 并告诉 SDK 哪些视图算点击、哪个视图关闭广告。须在 renderAdContainer 之前调用。
 */
public class NativeViewBinder {

    public static void bind(Context context, IATThirdPartyMaterial material, View view, ATNativePrepareExInfo info) {
        // A null material or view returns at once, and the layout is left untouched.
        if (material == null || view == null) {
            return;
        }
        // The layout must contain ad_title, ad_desc, ad_cta and ad_icon, because the lookups are
        // used without a null check.
        TextView title = view.findViewById(R.id.ad_title);
        TextView desc = view.findViewById(R.id.ad_desc);
        TextView cta = view.findViewById(R.id.ad_cta);
        ImageView icon = view.findViewById(R.id.ad_icon);
        title.setText(material.getTitle());
        desc.setText(material.getDescriptionText());
        cta.setText(material.getCallToActionText());
        // With an empty icon URL, the icon view keeps whatever image it already had.
        if (!TextUtils.isEmpty(material.getIconImageUrl())) {
            ImageLoader.INSTANCE.load(context, material.getIconImageUrl(), icon, 0, R.color.ad_icon_bg,
                    com.bumptech.glide.load.DecodeFormat.DEFAULT);
        }
        // Click and close views are registered only when prepare info is passed, and
        // MediationViewFactory passes null.
        if (info != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(title);
            clickViews.add(desc);
            clickViews.add(icon);
            clickViews.add(cta);
            info.setClickViewList(clickViews);
            // The view's findViewById returns null when the layout has no ad_close, so the close
            // view is then null.
            info.setCloseView(view.findViewById(R.id.ad_close));
        }
    }
}
