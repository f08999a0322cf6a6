package com.hz.wzsdk.sdk.api.entity

/**
 * 发现页推广应用列表
 */
data class PromoteListBean(val list: List<AppBean>? = null) {

    /** 推广应用：点击后按 appId 下载或打开 */
    data class AppBean(
        val appId: Long? = null,
        val appName: String? = null,
        /** 一句话介绍 */
        val desc: String? = null,
    )
}
