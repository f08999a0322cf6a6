/*
 * Interstitial ad callbacks. Every method has an empty default, so implementers override only the
 * events they need.
 */
package adlistener;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 插屏广告回调。
 */
public interface InterstitialAdListener {

    /** 加载成功 */
    default void onAdReady() {}

    default void onAdFailed(AdErrorInfo error) {}

    default void onAdShow(AdInfo adInfo) {}

    default void onShowFailed(AdErrorInfo error) {}

    /** 点击（每次点击都回调） */
    default void onAdEvent() {}

    default void onSkip() {}

    default void onPlayEnd() {}

    default void onAdClosed() {}
}
