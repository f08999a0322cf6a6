package com.hz.wzsdk.implarchitecture.reward

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.BonusInfoBean
import com.hz.wzsdk.implarchitecture.entity.BonusResultBean
import com.hz.wzsdk.implarchitecture.entity.RewardNoticeBean
import com.hz.wzsdk.implarchitecture.entity.WithdrawalConfigBean
import network.ApiResult

/**
 * 奖励业务 API
 */
interface RewardApi : ApiServiceBase {

    /** 奖励通知 */
    suspend fun getRewardNotice(trackId: String): ApiResult.Outcome<CommonResult<RewardNoticeBean>>

    /** 提现配置 */
    suspend fun getWithdrawalConfig(): ApiResult.Outcome<CommonResult<WithdrawalConfigBean>>

    /** 领取红包奖励 */
    suspend fun claimBonus(trackId: String, scene: Int): ApiResult.Outcome<CommonResult<BonusResultBean>>

    /** 红包奖励信息 */
    suspend fun getBonusInfo(scene: String): ApiResult.Outcome<CommonResult<BonusInfoBean>>
}
