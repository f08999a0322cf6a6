package com.hz.wzsdk.sdk.api.entity

/**
 * 最新版本信息
 */
data class VersionBean(
    val versionCode: Int? = null,
    val versionName: String? = null,
    /** 更新说明 */
    val content: String? = null,
    /** 安装包下载地址 */
    val downloadUrl: String? = null,
)
