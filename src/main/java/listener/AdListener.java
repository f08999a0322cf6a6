/*
 * Banner ad callbacks with empty default bodies, so an implementer overrides only the events it
 * needs.
 */
package listener;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 横幅广告回调。
 */
public interface AdListener {

    default void onBannerLoaded() {}

    default void onAdError(AdErrorInfo error) {}

    default void onAdShown(AdInfo adInfo) {}

    default void onShowError(AdErrorInfo error) {}

    /** 点击（每次点击都回调） */
    default void onBannerClicked() {}

    default void onAdClosed() {}
}
