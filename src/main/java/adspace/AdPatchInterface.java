/*
 * Declares a loaded patch native ad: loading with a listener, a source-callback forwarder, showing
 * in an activity, its view and ad info, error reporting and destruction.
 */
package adspace;

import android.app.Activity;
import android.view.View;

import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import patch.PatchAdListener;

/**
 * 已加载的贴片原生广告。
 */
public interface AdPatchInterface {

    void loadAd(PatchAdListener listener);

    void setListener(AdSpaceCallbackForwarder forwarder);

    void show(Activity activity);

    View getView();

    AdInfo getAdInfo();

    void reportError(String message);

    void destroy();
}
