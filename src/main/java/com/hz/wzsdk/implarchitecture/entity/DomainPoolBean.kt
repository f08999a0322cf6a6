package com.hz.wzsdk.implarchitecture.entity

/**
 * 域名池
 */
data class DomainPoolBean(val domainNameList: List<DomainNameBean>?, val useType: Int)
