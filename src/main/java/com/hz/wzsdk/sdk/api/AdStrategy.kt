package com.hz.wzsdk.sdk.api

/**
 * 业务模块注册到 [com.hz.wzsdk.implarchitecture.api.AdManager] 的广告策略，由广告引擎查询。
 */
class AdStrategy {

    /** 基础功能版本（未同意隐私协议）不展示广告 */
    fun isAdEnabled(): Boolean = SdkInitializer.privacyState == SdkInitializer.PRIVACY_AGREED
}
