/*
 * Inflates a full-screen or card layout for a native ad and fills it from the ad's material.
 */
package ad.topon.draw;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNativeAdInfo;
import com.hz.ad.sdk.R;

/**
 * 插屏广告位下发的是原生广告时，由应用自己画出整屏或卡片式的广告视图。
 */
public class MediationViewFactory {

    public static View createMediationView(Activity activity, ATNativeAdInfo nativeAdInfo, ATAdInfo adInfo, boolean fullScreen) {
        // Nothing is inflated when the activity or native info is null, and the caller gets null.
        if (activity == null || nativeAdInfo == null) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(fullScreen ? R.layout.full_ad_item : R.layout.native_ad_item, null);
        // Null prepare info is passed, so no click or close views are registered here.
        NativeViewBinder.bind(activity, nativeAdInfo.getAdMaterial(), view, null);
        return view;
    }
}
