package com.hz.wzsdk.implarchitecture.entity

/**
 * 个人中心信息
 */
data class MineInfoData(
    val memberId: String? = null,
    val userId: String? = null,
    val devId: String? = null,
    val userName: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val mobile: String? = null,
    val gold: Int? = null,
    val wxBind: Int? = null,
)
