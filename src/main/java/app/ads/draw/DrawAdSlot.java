/*
 * Declares a loaded Draw native ad: listeners for events and source callbacks, showing in an
 * activity, its view and ad info, error reporting and destruction.
 */
package app.ads.draw;

import android.app.Activity;
import android.view.View;

import admodel.AdInfo;
import app.ads.callback.DrawAdListener;
import app.ads.video.AdSpaceCallbackForwarder;

/**
 * 已加载的 Draw 原生广告。
 */
public interface DrawAdSlot {

    void attachListener(DrawAdListener listener);

    void setListener(AdSpaceCallbackForwarder forwarder);

    void show(Activity activity);

    View getAdView();

    AdInfo getAdInfo();

    void onError(String message);

    void destroy();
}
