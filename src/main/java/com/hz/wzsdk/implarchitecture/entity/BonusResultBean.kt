package com.hz.wzsdk.implarchitecture.entity

import java.io.Serializable

/**
 * 领取结果：本次到账的 rewardGold 与领取后的余额 gold。
 */
data class BonusResultBean(
    val rewardGold: Int = 0,
    val gold: Int = 0,
) : Serializable
