/*
 * Full-screen video callbacks with empty defaults, running from load results (onAdLoaded,
 * onAdError) through show and playback events to onVideoClose.
 */
package adlistener;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 全屏视频广告回调。onAdLoaded 在广告加载成功时回调（记录加载耗时），onVideoStart 在视频开始播放时回调。
 */
public interface VideoAdListener {

    default void onAdLoaded() {}

    default void onAdError(AdErrorInfo error) {}

    default void onShow(AdInfo adInfo) {}

    default void onVideoStart() {}

    default void onAdExposed() {}

    default void onPlayEnd() {}

    default void onPlayFailed(AdErrorInfo error) {}

    default void onReward(long duration) {}

    default void onSkip() {}

    /** 点击（每次点击都回调） */
    default void uploadEvent() {}

    /** duration：展示到关闭的毫秒数 */
    default void onVideoClose(long duration) {}
}
