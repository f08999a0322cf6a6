/*
 * Contract for a splash ad adapter. It is configured through two listener setters and a local
 * extras map, load fetches the ad and isLoaded reports readiness. The three show variants take a
 * container and optionally a scene and an activity, and buildAdInfo describes the ad.
 */
package loader;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.SplashCallback;

/**
 * 开屏广告适配器：广告展示在调用方给出的容器里。
 */
public interface AdLoader {

    void setAdListener(SplashCallback listener);

    void setAdSourceListener(AdSpaceCallbackForwarder listener);

    void setLocalExtra(Map<String, Object> localExtra);

    void load();

    boolean isLoaded();

    void show(ViewGroup container);

    void showAd(ViewGroup container, String scene);

    void showWithActivity(Activity activity, ViewGroup container, String scene);

    AdInfo buildAdInfo();

    void destroy();
}
