/*
 * The two outcomes of a user-info fetch: Success carries the MineInfoData, and Empty carries
 * nothing.
 */
package com.hz.wzsdk.implarchitecture.userinfo

import com.hz.wzsdk.implarchitecture.entity.MineInfoData

/**
 * 用户信息状态
 */
sealed class UserInfoState {
    data class Success(val userInfo: MineInfoData) : UserInfoState()
    data object Empty : UserInfoState()
}
