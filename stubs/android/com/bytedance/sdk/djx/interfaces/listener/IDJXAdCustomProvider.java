/*
 * Stand-in for the short-drama SDK's custom draw-ad provider: between episodes the SDK asks the app for an ad cell
 * (an IDJXCustomView) and shows it as a page of its own.
 */
package com.bytedance.sdk.djx.interfaces.listener;

import android.content.Context;
import com.bytedance.sdk.djx.IDJXCustomView;
import java.util.Map;

public interface IDJXAdCustomProvider {

    interface AdCustomCallback {
        void onCustomView(IDJXCustomView view);
    }

    void onProvide(Context context, Map<String, Object> params, AdCustomCallback callback);
}
