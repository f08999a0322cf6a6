/*
 * Drives a rewarded video ad together with reminder toasts, a click-reward gate and a follow-up
 * interstitial, keeping all of its counters in static fields that persist across calls.
 * showRewardVideo or loadAndShowRewardVideo first redraws the click interval and interstitial
 * threshold from config, then gives RewardAdLoader a wrapping callback that forwards each event to
 * the caller's callback. When the ad is shown, both play counters are incremented and a chain of
 * at most two timed toasts starts; completion, error or the reward event cancels the pending
 * toast. On reward, the code either shows a tips dialog (the click-reward condition holds and
 * nothing was granted yet) or passes the reward on and may then show an interstitial.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.hz.lib.xutil.common.TimerUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.ui.dialog.ClickVideoTipsDialog;
import com.hz.wzsdk.implarchitecture.ad.AdManager;
import com.hz.wzsdk.implarchitecture.config.AdConfig;
import com.hz.wzsdk.implarchitecture.config.DynamicConfig;
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean;
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum;
import com.hz.wzsdk.implarchitecture.risk.RiskManager;
import com.hz.wzsdk.implarchitecture.util.DebugLogger;
import com.hz.wzsdk.implarchitecture.widget.VideoPausedObserver;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 激励视频广告控制器。
 * <p>
 * 统一管理激励视频广告的加载、展示、奖励策略和插屏联动。
 * </p>
 */
public class RewardVideoAdController {

    /**
     * Number of shown rewarded ads needed before the click reward applies; 0 disables it, and it
     * keeps its old value when config is missing.
     */
    public static int clickRewardInterval;    // 点击奖励间隔
    public static int interstitialThreshold; // 插屏触发阈值
    /**
     * Toasts fired in the current show; showDelayedTip stops rescheduling once this exceeds 1, so
     * each show gets at most two toasts.
     */
    public static int tipShowCount;          // 提示次数
    /**
     * Rewarded ads shown since the last click reward; onAdClosed resets it to 0 only when the
     * click-reward condition held.
     */
    public static int videoPlayCount;       // 视频播放次数
    /**
     * Rewarded ads shown since the last interstitial; showInterstitialAfterReward resets it to 0
     * before showing one.
     */
    public static int interstitialCounter;   // 插屏计数
    /**
     * Holds only the most recently scheduled toast timer, because each reschedule overwrites it,
     * so cancel() stops just the pending step of the chain.
     */
    public static Timer delayTimer;               // 定时器
    public static long watchedDuration = 0L; // 观看时长

    /**
     * 调度延时提示。
     *
     * @param delay 延迟时间（毫秒）
     */
    public static void scheduleTip(long delay) {
        showDelayedTip(delay);
    }

    /**
     * 设置提示展示次数。
     *
     * @param count 次数
     */
    public static void setTipShowCount(int count) {
        tipShowCount = count;
    }

    /**
     * 递增各类广告播放计数器。
     */
    public static void incrementCounters() {
        videoPlayCount++;
        interstitialCounter++;
    }

    /**
     * 判断是否满足条件触发插屏广告。
     *
     * @return true-可以展示插屏
     */
    public static boolean shouldShowInterstitial() {
        // With threshold 3, the counter goes 1, 2, 3 across three shown ads, and this becomes true
        // on the third; a threshold of 0 never triggers.
        return interstitialThreshold != 0 && interstitialCounter != 0
                && interstitialCounter >= interstitialThreshold;
    }

    /**
     * 激励视频广告展示后的计数处理。
     */
    public static void onRewardPlayed() {
        incrementCounters();
    }

    /**
     * 从配置更新奖励策略相关参数。
     */
    public static void updateIntervalsFromConfig() {
        DynamicConfigBean configBean = DynamicConfig.INSTANCE.getConfigBean();
        if (configBean != null && configBean.getAppIn() != null) {
            if (configBean.getAppIn().getClickRewardVideoIntervalNum() != null) {
                int clickMin = configBean.getAppIn().getClickRewardVideoIntervalNum().getClickMin();
                int clickMax = configBean.getAppIn().getClickRewardVideoIntervalNum().getClickMax();

                // Equal bounds are used directly, with no random draw.
                if (clickMin == clickMax) {
                    clickRewardInterval = clickMin;
                } else {
                    // Picks an integer in [min, max] inclusive: with min 2 and max 4, random*3+2
                    // lies in [2, 5), and floor gives 2, 3 or 4.
                    clickRewardInterval = (int) Math.floor(Math.random() * (clickMax - clickMin + 1) + clickMin);
                }
            }

            // The interstitial range is read only when the dynamic config and its app section are
            // present, because this check sits inside that null guard.
            if (AdManager.INSTANCE.getRewardRangeValue() != null) {
                int interstitialMin = AdManager.INSTANCE.getRewardRangeValue().getRewerdMin();
                int interstitialMax = AdManager.INSTANCE.getRewardRangeValue().getRewerdMax();

                if (interstitialMin == interstitialMax) {
                    interstitialThreshold = interstitialMin;
                } else {
                    interstitialThreshold = (int) Math.floor(Math.random() * (interstitialMax - interstitialMin + 1) + interstitialMin);
                }
            }
        }
    }

    /**
     * 设置观看时长。
     *
     * @param duration 观看时长（毫秒）
     */
    public static void setWatchedDuration(long duration) {
        watchedDuration = duration;
    }

    /**
     * 在激励广告完成后，根据条件触发插屏广告展示。
     *
     * @param activity 当前环境的 Activity
     */
    public static void showInterstitialAfterReward(Activity activity) {
        if (!shouldShowInterstitial()) return;

        // Resetting before the show means the count restarts even when the interstitial then fails
        // to load or show.
        interstitialCounter = 0;
        InterstitialAdHolder.getInstance().showInterstitial(
                activity,
                AdConfig.INSTANCE.getConfig().getInterstitialID(),
                AdPlaceEnum.RewardVideoAfter.getKey(),
                new InterstitialAd.InterstitialAdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdLoadFailed(AdResult.AdErrorInfo adError) {
                    }

                    @Override
                    public void onAdClosed() {
                        DebugLogger.INSTANCE.log("onInterstitialClosed=====================");
                        // Pairs with pauseVideo in onAdShown so that playback paused for the
                        // interstitial resumes when it closes.
                        VideoPausedObserver.resumeVideo();
                    }

                    @Override
                    public void onAdShown(AdResult.AdShownInfo adInfo) {
                        DebugLogger.INSTANCE.log("onInterstitialShown=====================");
                        VideoPausedObserver.pauseVideo();
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdVideoComplete() {
                    }

                    @Override
                    public void onAdShowError(AdResult.AdErrorInfo adError) {
                    }

                    @Override
                    public void onSkip() {

                    }
                }
        );
    }

    /**
     * 获取延时计时器。
     *
     * @return 当前定时器
     */
    public static Timer getDelayTimer() {
        return delayTimer;
    }


    /**
     * 显示点击视频提示弹窗。
     *
     * @param activity 当前的 Activity
     * @param callback 广告回调接口
     */
    public static void showClickVideoTips(Activity activity, RewardVideoAd.RewardVideoCallback callback) {
        showClickVideoTipsDialog(activity, callback);
    }

    /**
     * 判断能否给予点击相关的奖励。
     *
     * @return 如果符合点击奖励条件，则返回 true；否则返回 false
     */
    public static boolean canOfferClickReward() {
        // 确保参数有效：检查点击奖励间隔和视频播放次数不为零
        if (clickRewardInterval == 0 || videoPlayCount == 0) return false;

        // 风控触发后不再给与点击奖励
        if (RiskManager.INSTANCE.isRiskTriggered()) return false;

        // 判断当前视频播放次数是否达到点击奖励的间隔
        return videoPlayCount >= clickRewardInterval;
    }

    /**
     * 展示点击观看视频提示弹窗。
     *
     * @param activity 当前的 Activity
     * @param callback 广告回调接口
     */
    public static void showClickVideoTipsDialog(Activity activity, RewardVideoAd.RewardVideoCallback callback) {

        ClickVideoTipsDialog dialog = new ClickVideoTipsDialog();

        // The dialog reports straight to the caller's callback, not to the wrapper, so confirm and
        // cancel are not re-checked against rewardGranted and do not trigger an interstitial.
        dialog.setMOnClickVideoTipDialogCallback(new ClickVideoTipsDialog.ClickVideoTipCallback() {
            @Override
            public void onTipConfirmed(long time) {
                if (callback != null) {
                    callback.onWatchProgress(time);
                }
            }

            @Override
            public void onTipCancelled(long time) {
                // Cancelling the tip still hands the caller a reward, carrying the time the dialog
                // reports.
                if (callback != null) {
                    callback.onRewardEarned(time);
                }
            }

            @Override
            public void onDismiss() {

            }
        });

        // The activity must be a FragmentActivity; any other Activity makes this cast throw
        // ClassCastException.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 加载并展示激励视频广告。
     *
     * @param activity 当前环境的 Activity
     * @param adUnitId 广告 ID
     * @param scene    展示广告的场景
     * @param callback 激励视频广告回调
     */
    public static void loadAndShowRewardVideo(Activity activity, String adUnitId, String scene, RewardVideoAd.RewardVideoCallback callback) {

        // Redrawn on every call, so each ad can get a new interval and threshold while the play
        // counters carry over.
        updateIntervalsFromConfig();

        RewardAdLoader.getInstance().loadAndShow(activity, adUnitId, scene, new RewardVideoAd.RewardVideoCallback() {
            // Created per call on this wrapper instance, so each ad starts with no reward granted.
            public boolean rewardGranted = false;

            @Override
            public void onAdLoaded() {
                if (callback != null) callback.onAdLoaded();
            }

            @Override
            public void onAdLoadFailed() {
                if (callback != null) callback.onAdLoadFailed();
            }

            @Override
            public void onAdError(AdResult.AdErrorInfo errorInfo) {
                if (callback != null) callback.onAdError(errorInfo);
                // Stops the toast chain so no reminder appears after a failed ad.
                if (getDelayTimer() != null) getDelayTimer().cancel();
            }

            @Override
            public void onAdClosed() {
                // Closing while the click condition holds counts as a grant, and zeroing
                // videoPlayCount makes the next ads count up to the interval again.
                if (isRewardAvailable()) {
                    rewardGranted = true;
                    videoPlayCount = 0;
                }
                if (callback != null) callback.onAdClosed();
            }

            @Override
            public void onAdShown(AdResult.AdShownInfo adInfo) {
                if (callback != null) callback.onAdShown(adInfo);
                // Must run before the toast chain starts, so the first toast already sees the
                // updated videoPlayCount when it picks its message.
                onRewardPlayed();
                setTipShowCount(0);
                // The first toast comes one second after the ad shows, and the second five seconds
                // after that.
                scheduleTip(1000);
            }

            @Override
            public void onRewardEarned(long duration) {
                // 取消定时任务
                if (getDelayTimer() != null) {
                    getDelayTimer().cancel();
                }

                // 如果奖励尚未发放且满足点击奖励条件，展示提示
                if (!rewardGranted && isRewardAvailable()) {
                    // Returns early, so the caller gets no onRewardEarned from this path and no
                    // interstitial is tried.
                    showClickVideoTips(activity, callback);
                    return;
                }

                // 回调观看进度和奖励发放
                if (callback != null) {
                    // Only a granted reward reports the stored watch duration ahead of the reward
                    // itself.
                    if (rewardGranted) {
                        callback.onWatchProgress(getWatchedDuration());
                    }
                    callback.onRewardEarned(duration);
                }

                // 展示插屏广告
                showInterstitialAfterReward(activity);
            }

            @Override
            public void onAdComplete() {
                if (callback != null) callback.onAdComplete();
                if (getDelayTimer() != null) getDelayTimer().cancel();
            }

            @Override
            public void onWatchProgress(long duration) {
                setWatchedDuration(duration);
                // Progress reported while the click condition is false marks the reward as
                // granted, so a later reward skips the dialog.
                if (callback != null && !isRewardAvailable()) {
                    rewardGranted = true;
                }
            }

            @Override
            public void onAdShowError(AdResult.AdErrorInfo adError) {
                if (callback != null) callback.onAdShowError(adError);
            }
        });
    }

    /**
     * 判断当前是否满足点击奖励条件。
     *
     * @return 满足点击奖励条件时为 true，否则为 false
     */
    public static boolean isRewardAvailable() {
        return canOfferClickReward();
    }

    /**
     * 延时指定时间后展示提示信息。
     *
     * @param delay 延时时间（毫秒）
     */
    public static void showDelayedTip(long delay) {
        // Counts of 0 and 1 still schedule, so the chain ends after the second toast.
        if (getTipShowCount() > 1) return;

        delayTimer = TimerUtils.delay(delay, new TimerTask() {
            @Override
            public void run() {
                // The message depends on whether the click-reward condition holds at the moment
                // the timer fires, not when it was scheduled.
                String message = isRewardAvailable() ? "下载安装该软件才可获得奖励哦~" : "看完视频才能获得奖励哦~";
                ToastUtils.toastBig(message, 1);
                setTipShowCount(getTipShowCount() + 1);
                // Each run schedules the next one, so cancelling the timer it created is what ends
                // the chain.
                scheduleTip(5000);
            }
        });
    }

    /**
     * 获取观看时长。
     *
     * @return 观看时长（毫秒）
     */
    public static long getWatchedDuration() {
        return watchedDuration;
    }

    /**
     * 获取提示展示次数。
     *
     * @return 提示展示次数
     */
    public static int getTipShowCount() {
        return tipShowCount;
    }

    /**
     * 显示激励视频广告。
     *
     * @param activity 当前环境的 Activity
     * @param scene    广告展示的场景
     * @param callback 激励视频广告回调
     */
    public static void showRewardVideo(Activity activity, String scene, RewardVideoAd.RewardVideoCallback callback) {
        // Uses the rewarded ad unit ID from the global ad config, so callers only supply the
        // scene.
        String adUnitId = AdConfig.INSTANCE.getConfig().getRewardID();
        loadAndShowRewardVideo(activity, adUnitId, scene, callback);
    }

}
