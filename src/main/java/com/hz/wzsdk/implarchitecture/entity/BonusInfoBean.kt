package com.hz.wzsdk.implarchitecture.entity

import java.io.Serializable

/**
 * 红包（奖励点）信息：trackId 为这次奖励的领取凭证，showRewardGold 为可得金币，gold 为当前余额，
 * maxDouble 为最多可领（翻倍）的次数。
 */
data class BonusInfoBean(
    val trackId: String = "",
    val showRewardGold: String? = null,
    val gold: Int = 0,
    val maxDouble: Int = 1,
) : Serializable
