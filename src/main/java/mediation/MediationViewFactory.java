package mediation;

import android.app.Activity;

import admodel.AdInfo;
import app.ads.video.AdLoadCallback;
import app.ads.video.AdSpaceCallbackForwarder;

/**
 * 插屏广告适配器。load2 不加载：它在给定页面、给定场景下展示已加载的广告。
 */
public interface MediationViewFactory {

    void setAdListener(AdLoadCallback listener);

    void setStatusListener(AdSpaceCallbackForwarder listener);

    void load();

    boolean isLoaded();

    void show();

    void show(Activity activity);

    void showWithScene(String scene);

    void load2(Activity activity, String scene);

    AdInfo getTopAdInfo();

    void destroy();
}
