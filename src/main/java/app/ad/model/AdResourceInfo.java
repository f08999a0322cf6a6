package app.ad.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hz.sdk.core.json.JField;

import adbase.AdBizInfoBase;

@Entity(tableName = "AdResourceInfo")
public class AdResourceInfo extends AdBizInfoBase {
    @JField(name = "adId")
    public String adId;
    @JField(name = "adpId")
    public String adpId;
    @JField(name = "appId")
    public int appId;
    @JField(name = "placeId")
    public String placeId;
    @JField(name = "aBTestId")
    public int aBTestId;
    @JField(name = "adShowId")
    public String adShowId;
    @JField(name = "adSourceId")
    public String adSourceId;
    @JField(name = "createType")
    public int createType;
    @JField(name = "requestId")
    public String requestId;
    @JField(name = "segmentId")
    public String segmentId;
    @JField(name = "takuNetworkId")
    public int takuNetworkId;
    @JField(name = "ecpm")
    public String ecpm;
    /**
     * timestamp and expireTimestamp are independent longs: nothing in this class derives one from
     * the other or checks their order.
     */
    @JField(name = "timestamp")
    public long timestamp;
    @JField(name = "uuid")
    public String uuid;
    /**
     * adType is text here, while AdInfoReportBean stores it as an int.
     */
    @JField(name = "adType")
    public String adType;
    @JField(name = "adSourceIndex")
    public int adSourceIndex;
    @JField(name = "expireTimestamp")
    public long expireTimestamp;
    @JField(name = "segmentName")
    public String segmentName;
    @JField(name = "interactionType")
    public int interactionType;
    @JField(name = "appSixInfo")
    public String appSixInfo;
    @JField(name = "desc")
    public String desc;
    @JField(name = "title")
    public String title;
    @JField(name = "iconUrl")
    public String iconUrl;
    @JField(name = "actionText")
    public String actionText;
    @JField(name = "adProviderKey")
    public String adProviderKey;
    /**
     * customJson is stored as one unparsed string, so its structure is left entirely to the code
     * that writes and reads it.
     */
    @JField(name = "customJson")
    public String customJson;

    /**
     * rowId has no JField annotation and is filled in by Room when an object with rowId 0 is
     * inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public long rowId;

    @Override
    public String toString() {
        // The printed label begins with "AdBizInfo{" rather than the class name, which matters
        // when searching logs for these records.
        return "AdBizInfo{" +
                "id=" + rowId +
                ", adType='" + adType + '\'' +
                ", adId='" + adId + '\'' +
                ", adpId='" + adpId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", adShowId='" + adShowId + '\'' +
                ", createType=" + createType +
                ", appId=" + appId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", uuid='" + uuid + '\'' +
                ", timestamp=" + timestamp +
                ", adSourceId='" + adSourceId + '\'' +
                ", adSourceIndex=" + adSourceIndex +
                ", requestId='" + requestId + '\'' +
                ", segmentId=" + segmentId +
                ", aBTestId='" + aBTestId + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", segmentName=" + segmentName +
                ", interactionType=" + interactionType +
                ", actionText=" + actionText +
                ", title=" + title +
                ", desc=" + desc +
                ", iconUrl=" + iconUrl +
                ", appSixInfo=" + appSixInfo +
                ", customJson=" + customJson +
                '}';
    }
}
