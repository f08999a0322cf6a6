/*
 * Static accessors for the ad settings. Each getter reads the SDK or app config singletons at call
 * time, so it returns the current host, token and member id rather than a snapshot.
 */
package config;

import com.hz.sdk.core.SdkCore;
import com.hz.wzsdk.implarchitecture.config.AppConfig;
import com.hz.wzsdk.implarchitecture.config.UserConfig;

/**
 * 广告统计与广告请求用到的配置：上报地址（当前服务端域名）、应用标识、用户 token 与 id。
 */
public final class AdBizConfig {

    private AdBizConfig() {
    }

    /** 统计数据的上报地址：SdkCore 记下的当前域名，未确定域名前为空。 */
    public static String getUploadUrl() {
        return SdkCore.INSTANCE.getHost();
    }

    public static String getAppKey() {
        return AppConfig.INSTANCE.getAppId();
    }

    public static String getToken() {
        return AppConfig.INSTANCE.getToken();
    }

    /** 设备的 OAID：本应用不接入 OAID 服务，为空。 */
    public static String getOaid() {
        return "";
    }

    public static String getUserId() {
        return UserConfig.INSTANCE.getMemberId();
    }

    /**
     * Returns an empty string; no custom data is supplied.
     */
    public static String getUserCustomData() {
        return "";
    }
}
