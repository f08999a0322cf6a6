/*
 * Holds the AdBizInfo entity, one ad stat record that Room keeps in the AdBizInfo table and that
 * is also serialized to JSON under the JField names. AdStatReporter fills it from an AdInfo and a
 * node name and hands it to the stat managers. Column names follow the field names except for the
 * two renamed fields, whose column and JSON key are the same as each other but differ from the
 * field name.
 */
package com.hz.ad.sdk.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hz.sdk.core.json.JField;

import adbase.AdBizInfoBase;

/**
 * 广告统计的实体。
 */
public final class AdStatEntities {

    /**
     * Serves only as a namespace for the nested entity, so it is never instantiated.
     */
    private AdStatEntities() {
    }

    /**
     * 一条广告埋点：广告、广告位与节点（node，如 HZ_AD_STAT_NODE_SHOW）及其时间。表 AdBizInfo 的列名与
     * 上报 JSON 的键一致：node 存为 actionType，actionType 存为 adShowId（见 AdStatDao_Impl）。
     */
    @Entity(tableName = "AdBizInfo")
    public static class AdBizInfo extends AdBizInfoBase {
        /** Room 在插入时生成（值为 0 时）；不进入上报 JSON。 */
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        public long rowId;
        @JField(name = "adType")
        public String adType;
        @JField(name = "adId")
        public String adId;
        @JField(name = "adpId")
        public String adpId;
        @JField(name = "placeId")
        public String placeId;
        /**
         * The stat node, such as HZ_AD_STAT_NODE_SHOW, is stored and serialized under the key
         * actionType, not node.
         */
        @ColumnInfo(name = "actionType")
        @JField(name = "actionType")
        public String node;
        /**
         * Stored and serialized as adShowId; AdStatReporter fills it with the ad id.
         */
        @ColumnInfo(name = "adShowId")
        @JField(name = "adShowId")
        public String actionType;
        @JField(name = "createType")
        public int createType;
        @JField(name = "appId")
        public int appId;
        @JField(name = "adProviderKey")
        public String adProviderKey;
        @JField(name = "takuNetworkId")
        public int takuNetworkId;
        /**
         * Text form of the ad's eCPM, made with String.valueOf.
         */
        @JField(name = "ecpm")
        public String ecpm;
        @JField(name = "icpm")
        public String icpm;
        @JField(name = "tagId")
        public String tagId;
        /**
         * AdStatReporter puts the node's duration here in milliseconds; for example, a rewarded
         * close 30,000 ms after the show stores 30000.
         */
        @JField(name = "loadTime")
        public long loadTime;
        /**
         * A random UUID per record, set when AdStatReporter builds it.
         */
        @JField(name = "uuid")
        public String uuid;
        @JField(name = "timestamp")
        public long timestamp;
        @JField(name = "capSign")
        public String capSign;
        /**
         * Start and end of the timed span; for the rewarded show node these are the load start and
         * load end times rather than show times.
         */
        @JField(name = "startStamp")
        public long startStamp;
        @JField(name = "endStamp")
        public long endStamp;
        @JField(name = "showId")
        public String showId;
        @JField(name = "adSourceId")
        public String adSourceId;
        @JField(name = "adSourceIndex")
        public int adSourceIndex;
        @JField(name = "requestId")
        public String requestId;
        @JField(name = "segmentId")
        public String segmentId;
        @JField(name = "aBTestId")
        public int aBTestId;
        @JField(name = "expireTimestamp")
        public long expireTimestamp;
        @JField(name = "segmentName")
        public String segmentName;
        @JField(name = "customJson")
        public String customJson;
        @JField(name = "encEcpmInfo")
        public String encEcpmInfo;
        @JField(name = "secretId")
        public int secretId;
    }
}
