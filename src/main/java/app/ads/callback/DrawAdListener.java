/*
 * Callbacks for a Draw ad, each with an empty default, so implementers override only the events
 * they need.
 */
package app.ads.callback;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * Draw 广告回调。
 */
public interface DrawAdListener {

    default void onAdShow(AdInfo adInfo) {}

    default void onRenderSuccess(float width, float height) {}

    default void onAdError(AdErrorInfo error) {}

    /** 点击（每次点击都回调） */
    default void reportEvent() {}

    default void onAdClose() {}
}
