package adspace;

import admodel.AdErrorInfo;
import admodel.AdInfo;

/**
 * 广告源（瀑布流里的每个平台）的请求过程：onShow 开始请求，onPlayEnd 开始竞价，onClick 竞价成功，
 * onReward 填充成功，onLoadFailed 竞价失败，onShowError 请求失败。
 */
public interface AdSpaceCallback {

    void onShow(AdInfo adInfo);

    void onClick(AdInfo adInfo);

    void onReward(AdInfo adInfo);

    void onShowError(AdInfo adInfo, AdErrorInfo errorInfo);

    void onPlayEnd(AdInfo adInfo);

    void onLoadFailed(AdInfo adInfo, AdErrorInfo errorInfo);
}
