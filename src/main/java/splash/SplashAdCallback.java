/*
 * Splash ad callbacks with empty default bodies, so an implementer overrides only the load, show,
 * error, skip or close events it needs.
 */
package splash;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 开屏广告回调。
 */
public interface SplashAdCallback {

    /** 加载结束，isTimeout 为是否超时 */
    default void onAdLoadEnd(boolean isTimeout) {}

    default void onLoadFail(AdErrorInfo error) {}

    default void onAdShow(AdInfo adInfo) {}

    default void onAdError(AdErrorInfo error) {}

    /** 点击（每次点击都回调） */
    default void reportEvent() {}

    default void onAdSkip() {}

    default void onAdClose() {}
}
