package com.hz.wzsdk.implarchitecture.entity

/**
 * 产品状态：status 为 1 时正常，否则当前版本已下线，需要更新。
 */
data class ProductStatusData(val status: Int = 1)
