/*
 * Contract for an interstitial ad adapter. It takes a load callback and a status forwarder, load
 * fetches the ad, four show overloads differ by whether an activity and a scene are passed, and
 * getTopAdInfo describes the ad.
 */
package mediation;

import android.app.Activity;

import admodel.AdInfo;
import app.ads.video.AdLoadCallback;
import app.ads.video.AdSpaceCallbackForwarder;

/**
 * 插屏广告适配器。
 */
public interface InterstitialAdapter {

    void setAdListener(AdLoadCallback listener);

    void setStatusListener(AdSpaceCallbackForwarder listener);

    void load();

    boolean isLoaded();

    void show();

    void show(Activity activity);

    void showWithScene(String scene);

    void showWithScene(Activity activity, String scene);

    AdInfo getTopAdInfo();

    void destroy();
}
