package com.hz.wzsdk.implarchitecture.customer

/**
 * 客服配置：页面标题与地址
 */
data class ContactServiceBean(val title: String? = null, val url: String? = null)
