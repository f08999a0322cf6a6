/*
 * Holds one ad request's data: placement and type, the source details the mediation SDK fills in
 * at show time, and self-rendered material. Several getters turn null into "" or 0, and numeric
 * text is parsed with a fallback of 0. copyPlace() gives per-source copies that share only the
 * placement fields.
 */
package admodel;

import com.hz.ad.sdk.type.NetworkType;

/**
 * 一次广告请求的信息：广告位、类型与场景，展示时由聚合 SDK 填入的来源、价格、分层等，以及自渲染素材。
 * 各适配器和统计封装共用这一份，并把同一个对象交给统计封装，展示回调填入的字段对其可见。
 */
public class AdInfo {

    /** 聚合广告位 id */
    private String placementId;
    /** HZAdType.indexOf() */
    private int adType;
    /** 信息的来源，如"广告源回调" */
    private String source;
    /** 产出该广告的适配器 */
    private Class<?> adClass;
    /** 展示场景（广告位 key） */
    private String scene;

    /**
     * eCPM is kept as text and is parsed only by getEcpm() and getPrice().
     */
    private String ecpm;
    private String encEcpmInfo;
    private int secretId;
    /** 广告平台自己的广告位 id */
    private String networkPlacementId;
    private NetworkType networkType;
    private int networkFirmId;
    /** SDK 的展示 id */
    private String showId;
    /** 激励视频：SDK 的展示 id（showId 为调用方的展示 id） */
    private String adShowId;
    /** 全屏视频：调用方的展示 id */
    private String pendingShowId;
    private String adsourceId;
    private int adsourceIndex;
    private String customRule;
    private String requestId;
    /**
     * Holds 0 when the SDK gave no expire time, which TopOnFullVideoAdapter writes in that case.
     */
    private long expireTimestamp;
    private String segmentId;
    private String abTestId;
    private String transId;
    private String tagId;
    private String rewardAmount;
    private String errorMessage;
    private String extra;
    /** 是否从预加载缓存中展示 */
    private boolean cached;

    private boolean materialFlag;
    private boolean selfRender;
    private int interactionType;
    private String callToAction;
    private String title;
    private String description;
    private String iconUrl;
    private String appInfo;

    /**
     * BaseAdapter uses this constructor, and source and scene stay null until set.
     */
    public AdInfo(String placementId, int adType) {
        this.placementId = placementId;
        this.adType = adType;
    }

    /**
     * placementId stays null here, and TopOnFullVideoAdapter.getTopAdInfo passes its adPlatform as
     * the source.
     */
    public AdInfo(int adType, String source) {
        this.adType = adType;
        this.source = source;
    }

    /** 广告位信息（类型、来源、场景、适配器）相同、其余为空的副本 */
    public AdInfo copyPlace() {
        // Only placement, type, source, adClass and scene are carried over. Every SDK field starts
        // at null or zero, so AdInfoConverter can fill the copy freely.
        AdInfo copy = new AdInfo(placementId, adType);
        copy.source = source;
        copy.adClass = adClass;
        copy.scene = scene;
        return copy;
    }

    /** 这次展示的唯一标识：SDK 的展示 id，点击去重等按它区分 */
    public String getAdId() {
        // adShowId wins over showId. For example, with adShowId null and showId "s1" the result is
        // "s1", and with both null it is "".
        String id = adShowId != null ? adShowId : showId;
        return id != null ? id : "";
    }

    public String getPlacementId() {
        return placementId;
    }

    /** 广告位（场景 key） */
    public String getSlotId() {
        // A null scene gives "", never null.
        return scene != null ? scene : "";
    }

    public String getAdType() {
        // The int type is returned as decimal text, for example 3 becomes "3".
        return String.valueOf(adType);
    }

    public String getAdSourceType() {
        return source != null ? source : "";
    }

    public Class<?> getAdClass() {
        return adClass;
    }

    public void setAdClass(Class<?> adClass) {
        this.adClass = adClass;
    }

    public double getEcpm() {
        try {
            // A null eCPM gives 0, and so does text that does not parse; for example "12.5" gives
            // 12.5 and "abc" gives 0.
            return ecpm == null ? 0 : Double.parseDouble(ecpm);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getEcpmText() {
        return ecpm;
    }

    public int getPrice() {
        // Rounds half up before the int cast: "12.5" gives 13, "12.4" gives 12, and null gives 0.
        return (int) Math.round(getEcpm());
    }

    public String getUnitId() {
        return networkPlacementId != null ? networkPlacementId : "";
    }

    public NetworkType getPlatform() {
        return networkType;
    }

    public int getChannel() {
        return networkFirmId;
    }

    public String getAdSource() {
        return adsourceId != null ? adsourceId : "";
    }

    public int getSourceId() {
        try {
            // "123" gives 123, while a null or non-numeric adsourceId gives 0.
            return adsourceId == null ? 0 : Integer.parseInt(adsourceId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getPriority() {
        return adsourceIndex;
    }

    public String getAdStyle() {
        // Any AdInfo not marked self-rendered reports "express".
        return selfRender ? "selfRender" : "express";
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /** 每次展示都上报 */
    public boolean shouldReport() {
        // Returns true whatever the ad's state is.
        return true;
    }

    /** 广告源加载失败都上报 */
    public boolean shouldReportError() {
        // Returns true for every load failure, with no condition.
        return true;
    }

    /** 请求阶段不单独上报，展示时补报 */
    public boolean isRequestUploadSkipped() {
        // Always false, so no request is skipped.
        return false;
    }

    public String getRequestId() {
        // A null request id, as TopOnFullVideoAdapter writes when request_id is missing, reads
        // back as "".
        return requestId != null ? requestId : "";
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTagId() {
        return tagId != null ? tagId : "";
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEncEcpmInfo() {
        return encEcpmInfo;
    }

    public void setEncEcpmInfo(String encEcpmInfo) {
        this.encEcpmInfo = encEcpmInfo;
    }

    public int getSecretId() {
        return secretId;
    }

    public void setSecretId(int secretId) {
        this.secretId = secretId;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public String getShowId() {
        // Returns the raw value, which may be null, unlike getAdId().
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setAdShowId(String adShowId) {
        this.adShowId = adShowId;
    }

    public void setPendingShowId(String pendingShowId) {
        this.pendingShowId = pendingShowId;
    }

    public void setAdsourceId(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    public void setAdsourceIndex(int adsourceIndex) {
        this.adsourceIndex = adsourceIndex;
    }

    public String getCustomRule() {
        return customRule;
    }

    public void setCustomRule(String customRule) {
        this.customRule = customRule;
    }

    public long getExpireTimestamp() {
        // Zero means no expire time was supplied.
        return expireTimestamp;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public void setAbTestId(String abTestId) {
        this.abTestId = abTestId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMaterialFlag(boolean materialFlag) {
        this.materialFlag = materialFlag;
    }

    public void setSelfRender(boolean selfRender) {
        this.selfRender = selfRender;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }
}
