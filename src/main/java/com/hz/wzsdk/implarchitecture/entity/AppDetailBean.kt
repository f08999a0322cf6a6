package com.hz.wzsdk.implarchitecture.entity

/**
 * 推荐应用详情
 */
data class AppDetailBean(
    /** 应用包名，已安装时据此启动 */
    val packageName: String? = null,
    /** 未安装时打开的下载地址 */
    val downloadUrl: String? = null,
)
