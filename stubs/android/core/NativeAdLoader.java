/*
 * Stand-in for the CyleLin ad SDK's native loader (core.NativeAdLoader); see CyleLinSdk. The app renders the loaded
 * ad itself: bindViews wires its click views (onAdClicked) and close views (onAdDismissed), and the impression comes
 * once its view is on screen. The stand-in's ads have no video, media, shake or download views.
 */
package core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.StubNetwork;
import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPNativeAd;
import com.cylelin.ads.MPNativeData;
import com.cylelin.ads.listeners.MPNativeAdListener;
import com.cylelin.base.MPAdView;

import java.util.HashMap;
import java.util.List;

import download.DownloadDialogClickListener;

public class NativeAdLoader {

    private Context context;
    private MPNativeAdListener callbacks;
    private MPNativeAd ad;
    private MPNativeData adNativeData;
    private MPAdView feedAdView;

    public void loadAd(String adUnitId, Context context, MPNativeAdListener callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.ad = ((MPNativeAd.NativeCallbacks) callbacks).getNativeAdRef();
    }

    public void request(AdSize adSize) {
        StubNetwork.post(() -> {
            if (callbacks == null) return;
            adNativeData = new MPNativeData();
            feedAdView = new MPAdView(context);
            callbacks.onAdLoadSucceeded(ad);
        });
    }

    public void bindViews(ViewGroup adView, List<View> clickViews, List<View> closeViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> { if (callbacks != null) callbacks.onAdClicked(ad, new HashMap<>()); });
        }
        if (closeViews != null) {
            for (View view : closeViews) view.setOnClickListener(v -> { if (callbacks != null) callbacks.onAdDismissed(ad); });
        }
        View shown = adView != null ? adView : clickViews.isEmpty() ? null : clickViews.get(0);
        if (shown == null) return;
        StubNetwork.whenShown(shown, () -> {
            if (callbacks == null) return;
            callbacks.onAdDisplayed(ad);
            callbacks.onAdImpression(ad);
        });
    }

    public void registerNativeView(ViewGroup adView, List<View> clickViews, List<View> closeViews, List<View> directDownloadViews) {
        bindViews(adView, clickViews, closeViews);
    }

    public MPNativeData getAdNativeData() {
        return adNativeData;
    }

    public MPAdView getFeedAdView() {
        return feedAdView;
    }

    public int getEcpm() {
        return 0;
    }

    public View getMediaView() {
        return null;
    }

    public View getShakeView() {
        return null;
    }

    public DownloadDialogClickListener getOnDownloadDialogClickListener() {
        return null;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void pauseVideo() {
    }

    public void startVideo() {
    }

    public void stopVideo() {
    }

    public void destroy() {
        adNativeData = null;
        feedAdView = null;
        callbacks = null;
    }
}
