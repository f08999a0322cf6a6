package app.ad.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hz.sdk.core.json.JField;

import adbase.AdBizInfoBase;

/**
 * Room turns each public field of this class into a column of the "AdInfoReportBean" table, so
 * renaming or retyping a field changes the table layout.
 */
@Entity(tableName = "AdInfoReportBean")
public class AdInfoReportBean extends AdBizInfoBase {

    /**
     * Renaming a Java field here without keeping its JField name would change the column but not
     * the JSON key, and the two would then differ.
     */
    @JField(name = "adp")
    public String adp;
    @JField(name = "adProviderKey")
    public String adProviderKey;
    /**
     * adType is an int here but a String in AdResourceInfo, so copying it between the two entities
     * needs a conversion.
     */
    @JField(name = "adType")
    public int adType;
    /**
     * ecpm is kept as text, so no number parsing or rounding happens in this class, and any
     * comparison by price has to parse it first.
     */
    @JField(name = "ecpm")
    public String ecpm;
    @JField(name = "interactionType")
    public int interactionType;
    @JField(name = "adSourceType")
    public int adSourceType;
    @JField(name = "appIcon")
    public String appIcon;
    @JField(name = "title")
    public String title;
    @JField(name = "desc")
    public String desc;
    @JField(name = "actionText")
    public String actionText;
    @JField(name = "appName")
    public String appName;
    @JField(name = "packageName")
    public String packageName;
    @JField(name = "publisher")
    public String publisher;
    @JField(name = "coverUrl")
    public String coverUrl;
    @JField(name = "videoUrl")
    public String videoUrl;
    @JField(name = "downloadUrl")
    public String downloadUrl;
    @JField(name = "landingPageUrl")
    public String landingPageUrl;
    @JField(name = "deeplinkUrl")
    public String deeplinkUrl;
    /**
     * takuNetworkId is a plain int, so a value that was never set reads as 0, not as null.
     */
    @JField(name = "takuNetworkId")
    public int takuNetworkId;

    /**
     * With autoGenerate, inserting an object whose rowId is 0 lets SQLite assign the next key.
     * rowId has no JField annotation, so it is not one of the JField-keyed values.
     */
    @PrimaryKey(autoGenerate = true)
    public long rowId;

    /**
     * A nonzero rowId set before an insert is used as the key instead of a generated one.
     */
    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getRowId() {
        return rowId;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getAdp() {
        return adp;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getActionText() {
        return actionText;
    }

    public void setAdp(String adp) {
        this.adp = adp;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setTakuNetworkId(int takuNetworkId) {
        this.takuNetworkId = takuNetworkId;
    }

    public int getTakuNetworkId() {
        return takuNetworkId;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public String getDesc() {
        return desc;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getAdSourceType() {
        return adSourceType;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The parameter is named action, but it still sets actionText.
     */
    public void setActionText(String action) {
        this.actionText = action;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setAdProviderKey(String adProviderKey) {
        this.adProviderKey = adProviderKey;
    }

    public String getAdProviderKey() {
        return adProviderKey;
    }

    @Override
    public String toString() {
        // rowId is printed under the label "id", so log lines show "id=" instead of the field
        // name.
        return "AdInfoReportBean{" +
                "id=" + rowId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", adType=" + adType +
                ", adp='" + adp + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", interactionType=" + interactionType +
                ", adSourceType=" + adSourceType +
                ", appIcon='" + appIcon + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", actionText='" + actionText + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", publisher='" + publisher + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", landingPageUrl='" + landingPageUrl + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                '}';
    }
}
