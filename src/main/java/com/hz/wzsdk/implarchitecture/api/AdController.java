/*
 * Declares the full set of operations an ad backend exposes: one-time setup with the Application,
 * channel switching, a show call for each ad format, container management, Activity lifecycle
 * forwarding, and event, click and failure reporting. Most show calls share one shape: an optional
 * Activity, an optional host ViewGroup, a position or scene string, and an AdCallbacks.AdListener2
 * that receives the results. The interface holds no state, and what each call does, and in what
 * order, is left to the implementing class.
 */
package com.hz.wzsdk.implarchitecture.api;

import android.app.Activity;
import android.app.Application;
import android.util.Size;
import android.view.ViewGroup;

import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError;
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdController {

    /**
     * 初始化
     */
    void init(@NotNull Application application);

    /**
     * 切换当前活跃广告渠道
     */
    void setChannel(@NotNull String channel);

    /**
     * 重置广告控制器状态
     */
    void reset();

    void showNative(@Nullable Activity activity, @Nullable ViewGroup container,
                    @Nullable String scene, @NotNull String slotId,
                    @Nullable AdCallbacks.AdListener2 listener);

    /**
     * 显示原生模板广告
     */
    void showNativeExpress(@Nullable Activity activity, @Nullable ViewGroup container,
                           @Nullable String scene, @Nullable String adId,
                           int count, @Nullable Size size, @Nullable AdCallbacks.AdListener2 listener);

    /**
     * 显示插屏广告
     */
    void showInterstitial(@Nullable Activity activity, @Nullable ViewGroup container,
                          @Nullable String pos, @Nullable AdCallbacks.AdListener2 listener);

    /**
     * 显示开屏广告
     */
    void showSplashAd(@Nullable Activity activity, @Nullable ViewGroup container,
                      @Nullable String pos, @Nullable AdCallbacks.AdListener2 listener);
    /**
     * Unlike showSplashAd, this variant takes no container, only preload and autoShow flags, so
     * where the splash is drawn is up to the implementation.
     */
    void showSplash(@Nullable Activity activity, boolean preload,
                    @Nullable String posId, boolean autoShow, @Nullable AdCallbacks.AdListener2 listener);
    /**
     * 加载与显示Banner广告
     * @param listener 回调
     */
    void showBanner(@Nullable Activity activity, @Nullable ViewGroup container,
                    @Nullable String posId, @Nullable AdCallbacks.AdListener2 listener);

    /**
     * The position id comes before the container here, the reverse of showBanner and showIcon.
     */
    void showCover(@Nullable Activity activity, @Nullable String posId,
                   @Nullable ViewGroup container, @Nullable AdCallbacks.AdListener2 listener);

    void showVideo(@Nullable Activity activity, @Nullable String posId, boolean autoPlay,
                   @Nullable AdCallbacks.AdListener2 listener);

    void showInterstitialVideo(@Nullable Activity activity, @Nullable String posId,
                               boolean autoPlay, @Nullable AdCallbacks.AdListener2 listener);

    /**
     * 显示全屏广告
     * @param autoPlay 自动播放
     * @param listener 回调
     */
    void showFullscreenVideo(@Nullable Activity activity, @Nullable String posId,
                             boolean autoPlay, @Nullable AdCallbacks.AdListener2 listener);

    /**
     * Takes no autoPlay flag, unlike showRewardAd and showVideo.
     */
    void showReward(@Nullable Activity activity, @Nullable String posId,
                    @Nullable AdCallbacks.AdListener2 listener);

    /**
     * 激励视频（与 showVideo 同参）
     */
    void showRewardAd(@Nullable Activity activity, @Nullable String posId, boolean autoPlay,
                      @Nullable AdCallbacks.AdListener2 listener);

    /**
     * 加载广告（不立即显示）
     */
    void preloadAd(@Nullable Activity activity, @Nullable ViewGroup container,
                   @Nullable String scene, @Nullable AdCallbacks.AdListener2 listener);

    /**
     * 检查广告是否已加载完成
     */
    boolean isAdReady();

    /**
     * Carries both a scene and a position string, whereas showBanner takes only a position id.
     */
    void showBannerAd(@Nullable Activity activity, @Nullable ViewGroup container,
                      @Nullable String scene, @Nullable String pos,
                      @Nullable AdCallbacks.AdListener2 listener);

    void clearCache();

    /**
     * This is the only call that reports through AdCallbacks.CustomListener instead of
     * AdListener2, and the only one with an explicit width and height in dp and an int format
     * code; it takes no container.
     */
    void showCustom(@Nullable Activity activity, @Nullable String scene,
                    @Nullable String adId, int widthDp,
                    int heightDp, int format,
                    @Nullable AdCallbacks.CustomListener listener);

    /**
     * release, close and dismiss all take no arguments and return nothing; the interface does not
     * distinguish them, so check the implementation before picking one.
     */
    void release();


    void close();

    void dismiss();

    /**
     * 显示原生广告
     */
    void showExpress(@Nullable Activity activity, @Nullable ViewGroup container,
                     @Nullable String posId, int callback,
                     @Nullable Size size, @Nullable AdCallbacks.AdListener2 listener);

    void showIcon(@Nullable Activity activity, @Nullable ViewGroup container,
                  @Nullable String posId, @Nullable AdCallbacks.AdListener2 listener);

    // ================ 事件追踪 ================

    /**
     * 数据埋点事件
     */
    void trackEvent(@NotNull String eventName, @Nullable Map<String, ?> params);

    // ================ 配置方法 ================

    void setSize(int widthDp, int heightDp);

    // ================ 广告点击上报 ================

    /**
     * 上报广告点击事件
     */
    void reportAdClick(@Nullable String action, @Nullable WzAdInfo info, @Nullable String source);

    /**
     * The container methods each take a single nullable ViewGroup; nothing in the interface ties
     * them to a particular show call or requires them in a set order.
     */
    void addContainer(@Nullable ViewGroup container);
    void showPopup(@Nullable Activity activity, @Nullable String type,
                   @Nullable AdCallbacks.AdListener2 listener);

    void updateContainer(@Nullable ViewGroup container);

    void removeContainer(@Nullable ViewGroup container);

    void hideContainer(@Nullable ViewGroup container);
    /**
     * Failure report carrying the ad type, source, platform and a free-text reason alongside a
     * WZAdError; every argument may be null.
     */
    void onAdFailed(@Nullable String type, @Nullable String sourceName,
                    @Nullable String platform, @Nullable String reason,
                    @Nullable WZAdError errCode);

    void detachContainer(@Nullable ViewGroup container);

    void bindContainer(@Nullable ViewGroup container);

    // ================ Activity 生命周期 ================

    void onStart(@Nullable Activity activity);

    /**
     * Of the lifecycle callbacks only onStart receives the Activity, so an implementation that
     * needs it later has to keep the one passed there.
     */
    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    boolean isHidden();
    boolean isLoaded();

    void refresh();

    /**
     * 风控数据刷新后重新展示（按新的屏蔽广告主判断）
     */
    void show();

    /**
     * 黑名单信息更新
     */
    void onBlackInfoUpdated();
}
