package com.hz.wzsdk.sdk.api.module.home.entity

/**
 * 首页 Tab 配置：showMustTab 为 1 时显示“必得短剧”Tab（共 5 个 Tab），否则 4 个。
 */
data class HomeTabData(val showMustTab: Int = 0)
