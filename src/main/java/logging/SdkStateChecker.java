/*
 * Checks for a registered SDK function API first, so a missing API reports disabled without
 * reading the privacy state.
 */
package logging;

import com.hz.wzsdk.implarchitecture.api.SDKFunApi;
import com.hz.wzsdk.implarchitecture.api.ServiceApi;

/**
 * SDK 是否停用：SDK 未初始化（功能 API 未注册），或用户未同意隐私协议（基本功能模式）时停用。
 */
public final class SdkStateChecker {

    private SdkStateChecker() {
    }

    public static boolean isDisabled() {
        SDKFunApi api = ServiceApi.INSTANCE.getSdkFunApi();
        return api == null || api.getPrivacyState() == 0;
    }
}
