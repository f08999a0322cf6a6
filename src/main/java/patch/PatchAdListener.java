/*
 * Patch ad callbacks with empty defaults, including size changes reported as width and height
 * floats.
 */
package patch;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 贴片广告回调。
 */
public interface PatchAdListener {

    default void onShow(AdInfo adInfo) {}

    default void onSizeChanged(float width, float height) {}

    default void onError(AdErrorInfo error) {}

    /** 点击（每次点击都回调） */
    default void reportEvent() {}

    default void onClose() {}
}
