package com.hz.wzsdk.sdk.api

/**
 * 业务模块注册到 [com.hz.wzsdk.implarchitecture.api.AdManager] 的广告回调，由广告引擎回调。
 */
class SdkAdCallback
