/*
 * Banner adapter contract: listeners are attached, load() requests an ad, and the caller places
 * getBannerView() in its own layout.
 */
package adapi;

import android.view.View;

import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.BannerAdHandler;

/**
 * 横幅广告适配器：调用方把 getBannerView() 放进自己的布局。
 */
public interface BannerAdapter {

    void setLoadListener(BannerAdHandler listener);

    void setSourceListener(AdSpaceCallbackForwarder listener);

    void load();

    View getBannerView();

    AdInfo getReadyAdInfo();

    void destroy();
}
