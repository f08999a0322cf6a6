package com.hz.wzsdk.implarchitecture.entity

/**
 * 域名
 */
data class DomainNameBean(val domainId: Int, val domainName: String)
