/*
 * Full-screen video adapter contract: a reporter and a per-source listener are attached, load()
 * requests an ad, isLoaded() reports readiness, and the show variants differ in activity and show
 * id.
 */
package ad.api;

import android.app.Activity;

import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.FullVideoAdReporter;

/**
 * 全屏视频广告适配器。
 */
public interface FullVideoAdapter {

    void bindCallback(FullVideoAdReporter callback);

    void setListener(AdSpaceCallbackForwarder listener);

    void load();

    boolean isLoaded();

    void show();

    void show(Activity activity);

    void showInActivity(Activity activity, String showId);

    void showWithShowId(String showId);

    AdInfo getTopAdInfo();

    void destroy();
}
