/*
 * Contract for a feed ad. load reports through a NativeExpressListener and setCallback attaches a
 * forwarder. The ad is displayed through show(Activity) or through the View returned by getView.
 */
package feed;

import android.app.Activity;
import android.view.View;

import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import nativeexpress.NativeExpressListener;

/**
 * 已加载的信息流原生广告。
 */
public interface FeedAd {

    void load(NativeExpressListener listener);

    void setCallback(AdSpaceCallbackForwarder forwarder);

    void setExtra(String extra);

    void show(Activity activity);

    View getView();

    AdInfo getAdInfo();

    void destroy();
}
