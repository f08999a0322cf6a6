/*
 * Holds why an ad failed to load or show: an SDK code and description plus the ad platform's code
 * and message, all fixed at construction, and a failure type set afterwards. The four shared
 * instances use negative codes and empty platform fields.
 */
package admodel;

/**
 * 广告加载或展示失败的原因：SDK 的错误码与描述、广告平台的错误码与信息，以及失败类型
 * （1 竞价失败，2 广告源无填充 4001，3 广告源其他失败，4 广告本身的失败）。
 */
public class AdErrorInfo {

    /** 展示时还没有加载成功的广告 */
    public static final AdErrorInfo NOT_LOADED = new AdErrorInfo("-1", "广告未加载", "", "");
    /** 广告未就绪 */
    public static final AdErrorInfo NOT_READY = new AdErrorInfo("-2", "广告未就绪", "", "");
    /** 加载超时 */
    public static final AdErrorInfo TIMEOUT = new AdErrorInfo("-3", "广告加载超时", "", "");
    /** 展示所需的页面已关闭 */
    public static final AdErrorInfo ACTIVITY_FINISHED = new AdErrorInfo("-4", "页面已关闭", "", "");

    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMsg;
    /**
     * Stays 0 until setErrorType is called, and 0 is none of the types 1 to 4 listed above.
     */
    private int errorType;

    public AdErrorInfo(String code, String desc, String platformCode, String platformMsg) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    public int getErrorType() {
        return errorType;
    }

    /**
     * The constants are single shared instances, so calling this on one changes the type every
     * holder sees.
     */
    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
