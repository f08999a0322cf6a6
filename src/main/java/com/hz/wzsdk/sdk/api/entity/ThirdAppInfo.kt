package com.hz.wzsdk.sdk.api.entity

/**
 * 上报的第三方应用信息（随安装列表上报）。
 */
class ThirdAppInfo
