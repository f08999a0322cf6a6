/*
 * Lists the six request steps that one ad source in a waterfall reports, each with its ad info;
 * the two failure steps also carry an error info.
 */
package adspace;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 广告源（瀑布流里的每个平台）的请求过程，与 TopOn 的广告源回调同名：开始请求、开始竞价、竞价成功、
 * 填充成功、竞价失败、请求失败。
 */
public interface AdSpaceCallback {

    void onAdSourceAttempt(AdInfo adInfo);

    void onAdSourceBiddingFilled(AdInfo adInfo);

    void onAdSourceLoadFilled(AdInfo adInfo);

    void onAdSourceLoadFail(AdInfo adInfo, AdErrorInfo errorInfo);

    void onAdSourceBiddingAttempt(AdInfo adInfo);

    void onAdSourceBiddingFail(AdInfo adInfo, AdErrorInfo errorInfo);
}
