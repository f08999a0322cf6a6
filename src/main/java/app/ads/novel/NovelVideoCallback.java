/*
 * Callbacks for a novel video ad's duration, show, play end, reward, skip, click, close and
 * errors; none has a default body, so implementers supply all nine.
 */
package app.ads.novel;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 小说视频广告回调。
 */
public interface NovelVideoCallback {

    void recordDuration();

    void onAdShow(AdInfo adInfo);

    void onPlayEnd();

    void onPlayReward();

    void onAdSkip();

    void onAdClick();

    void onAdClose();

    void onRenderError(AdErrorInfo error);

    void onAdError(AdErrorInfo error);
}
