package com.hz.wzsdk.sdk.api

/**
 * 业务模块注册到 [com.hz.wzsdk.implarchitecture.api.AdManager] 的广告策略，由广告引擎查询。
 */
class AdStrategy
