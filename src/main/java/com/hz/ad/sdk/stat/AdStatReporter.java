/*
 * Turns ad callbacks into stat records and error logs. Node reports copy an AdInfo into an
 * AdBizInfo through bizInfo, add a duration and start and end times, and go to AdBizStatManager,
 * where the show node goes through submitAdBizInfo and every other node through saveAdBizInfo.
 * Show fills go to AdPfStatManager, shown creative details to AdResourceStatManager and
 * reportAdEvent records to VoiceAdBizStatManager. The many error entry points differ only in which
 * of scene, placement, unit, ad source, provider and network id they supply, and all of them
 * funnel into error, which builds one record for AdErrorReporter.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo;
import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import java.util.UUID;

import aderror.AdErrorReporter;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import app.ad.model.AdResourceInfo;

/**
 * 广告统计的入口：各类广告的统计封装（app.ads.video）把展示、点击、关闭等节点和错误交到这里。
 * 节点记成 AdBizInfo 交给 AdBizStatManager（展示节点即刻上传，其余随下次上传），展示时的平台填充记入
 * AdPfStatManager，展示的素材记入 AdResourceStatManager，语音红包广告的事件记入 VoiceAdBizStatManager，
 * 错误记成一条错误日志交给 AdErrorReporter。
 * 错误的几种报法参数各不相同，按位置记为：广告位、广告平台广告位、广告源、平台、平台 id。
 */
public class AdStatReporter {

    private static final String TAG = "AdStatReporter";
    /**
     * Only this node takes the submit path in reportNode; reportAdShow also tags its record with
     * it.
     */
    private static final String NODE_SHOW = "HZ_AD_STAT_NODE_SHOW";

    /** 广告的一个节点：duration 为该节点的耗时，start、end 为起止时间 */
    public static void reportNode(String scene, AdInfo adInfo, String node, long duration, long start, long end) {
        // With no ad info nothing is recorded, so a node fired before any ad info is set is
        // dropped without notice.
        if (adInfo == null) {
            return;
        }
        AdBizInfo info = bizInfo(adInfo, node);
        info.loadTime = duration;
        info.startStamp = start;
        info.endStamp = end;
        DebugLogger.log(TAG, scene + " " + node + " " + info.adId);
        // Show records use submitAdBizInfo; every other node, such as click, close, play end or
        // reward, uses saveAdBizInfo.
        if (NODE_SHOW.equals(node)) {
            AdBizStatManager.getInstance().submitAdBizInfo(info);
        } else {
            AdBizStatManager.getInstance().saveAdBizInfo(info);
        }
    }

    /** 一次展示的平台填充 */
    public static void reportAdShow(int adType, AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        AdBizInfo info = bizInfo(adInfo, NODE_SHOW);
        // The caller's numeric ad type replaces the type text copied from the AdInfo; for example,
        // 3 becomes the string 3.
        info.adType = String.valueOf(adType);
        AdPfStatManager.getInstance().recordAdBizInfo(info);
    }

    /** 展示的广告素材 */
    public static void reportAdUpload(String scene, AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        // Creative details go into a separate AdResourceInfo rather than an AdBizInfo, adding
        // title, description, icon, call-to-action text and app info.
        AdResourceInfo info = new AdResourceInfo();
        info.adId = adInfo.getAdId();
        info.adType = adInfo.getAdType();
        info.adpId = adInfo.getUnitId();
        info.placeId = adInfo.getPlacementId();
        // adShowId takes the ad id here, the same value bizInfo puts in the adShowId column.
        info.adShowId = adInfo.getAdId();
        info.adSourceId = adInfo.getAdSource();
        info.adSourceIndex = adInfo.getPriority();
        info.requestId = adInfo.getRequestId();
        info.segmentId = adInfo.getSegmentId();
        info.takuNetworkId = adInfo.getChannel();
        // A missing platform yields an empty provider key instead of null.
        info.adProviderKey = adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "";
        info.ecpm = String.valueOf(adInfo.getEcpm());
        info.expireTimestamp = adInfo.getExpireTimestamp();
        info.customJson = adInfo.getCustomRule();
        info.interactionType = adInfo.getInteractionType();
        info.title = adInfo.getTitle();
        info.desc = adInfo.getDescription();
        info.iconUrl = adInfo.getIconUrl();
        info.actionText = adInfo.getCallToAction();
        info.appSixInfo = adInfo.getAppInfo();
        // Each record gets a fresh UUID and the current time, so two reports of the same ad still
        // differ in both.
        info.uuid = UUID.randomUUID().toString();
        info.timestamp = System.currentTimeMillis();
        AdResourceStatManager.getInstance().addResourceInfo(info);
    }

    /** 语音红包广告的事件 */
    public static void reportAdEvent(AdInfo adInfo, String event, String tagId, long duration, long start, long end) {
        if (adInfo == null) {
            return;
        }
        AdBizInfo info = bizInfo(adInfo, event);
        // The caller's tag replaces the one bizInfo copied from the ad info.
        info.tagId = tagId;
        info.loadTime = duration;
        info.startStamp = start;
        info.endStamp = end;
        VoiceAdBizStatManager.getInstance().recordAdBizInfo(info);
    }

    public static void reportError(String scene, String placeId, String adp, String adSource, String provider, double firmId, AdErrorInfo error) {
        // The network id arrives as a double and the cast to int drops any fraction; for example,
        // 8.9 becomes 8.
        error(scene, placeId, adp, adSource, provider, (int) firmId, error);
    }

    public static void reportAdError(String scene, String placeId, String adp, String adSource, String provider, double firmId, AdErrorInfo error) {
        error(scene, placeId, adp, adSource, provider, (int) firmId, error);
    }

    public static void reportAdError(String scene, String placeId, String adp, String adSource, AdErrorInfo error) {
        // Overloads without provider and network id pass an empty provider and 0.
        error(scene, placeId, adp, adSource, "", 0, error);
    }

    public static void reportShowError(String scene, String placeId, String adp, String adSource, String provider, double firmId, AdErrorInfo error) {
        error(scene, placeId, adp, adSource, provider, (int) firmId, error);
    }

    public static void reportShowError(String scene, String placeId, String adp, String adSource, AdErrorInfo error) {
        error(scene, placeId, adp, adSource, "", 0, error);
    }

    public static void reportLoadError(String scene, String placeId, String adp, String adSource, AdErrorInfo error) {
        error(scene, placeId, adp, adSource, "", 0, error);
    }

    public static void reportPlayError(String scene, String placeId, String adp, String adSource, String provider, int firmId, AdErrorInfo error) {
        error(scene, placeId, adp, adSource, provider, firmId, error);
    }

    public static void reportPlayError(String scene, String placeId, String adp, String adSource, AdErrorInfo error) {
        error(scene, placeId, adp, adSource, "", 0, error);
    }

    public static void reportVideoError(String scene, String placeId, String adp, String adSource, AdErrorInfo error) {
        error(scene, placeId, adp, adSource, "", 0, error);
    }

    public static void reportFailure(String scene, String placeId, String provider, AdErrorInfo error) {
        // Only placement and provider are known here, so unit and ad source go in as empty strings
        // and the network id as 0.
        error(scene, placeId, "", "", provider, 0, error);
    }

    private static void error(String scene, String placeId, String adp, String adSource, String provider, int firmId, AdErrorInfo error) {
        // A null error records nothing, so callers need not check for one.
        if (error == null) {
            return;
        }
        app.ad.model.AdErrorInfo info = new app.ad.model.AdErrorInfo();
        info.adSpaceType = scene;
        info.placeId = placeId;
        info.adp = adp;
        info.adSource = adSource;
        info.adProviderKey = provider;
        info.takuNetworkId = firmId;
        info.errorCode = error.getCode();
        // The numeric error type is kept as text; for example, type 4 becomes the string 4.
        info.errorType = String.valueOf(error.getErrorType());
        // The platform's code and message are appended only when the platform code is non-empty;
        // for example, desc timeout with code 12 and message no fill gives timeout [12] no fill.
        info.errorMsg = error.getDesc() + (TextUtils.isEmpty(error.getPlatformCode()) ? ""
                : " [" + error.getPlatformCode() + "] " + error.getPlatformMsg());
        info.timestamp = System.currentTimeMillis();
        DebugLogger.log(TAG, scene + " error " + info.errorCode + " " + info.errorMsg);
        // The record is queued with AdErrorReporter, not sent here; some callers follow with
        // flushPendingStats.
        AdErrorReporter.getInstance().enqueueAdError(info);
    }

    /**
     * Copies the fields shared by every node record; callers then set the node-specific timing or
     * tag on the result.
     */
    private static AdBizInfo bizInfo(AdInfo adInfo, String node) {
        AdBizInfo info = new AdBizInfo();
        info.node = node;
        info.adType = adInfo.getAdType();
        info.adId = adInfo.getAdId();
        // The adShowId column gets the ad id, the same value as adId.
        info.actionType = adInfo.getAdId();
        info.showId = adInfo.getShowId();
        info.adpId = adInfo.getUnitId();
        info.placeId = adInfo.getPlacementId();
        info.adProviderKey = adInfo.getPlatform() != null ? adInfo.getPlatform().getName() : "";
        // The network id is taken from getChannel.
        info.takuNetworkId = adInfo.getChannel();
        info.ecpm = String.valueOf(adInfo.getEcpm());
        info.encEcpmInfo = adInfo.getEncEcpmInfo();
        info.secretId = adInfo.getSecretId();
        info.tagId = adInfo.getTagId();
        info.adSourceId = adInfo.getAdSource();
        info.adSourceIndex = adInfo.getPriority();
        info.requestId = adInfo.getRequestId();
        info.segmentId = adInfo.getSegmentId();
        info.expireTimestamp = adInfo.getExpireTimestamp();
        info.customJson = adInfo.getCustomRule();
        info.uuid = UUID.randomUUID().toString();
        info.timestamp = System.currentTimeMillis();
        return info;
    }
}
