package com.hz.wzsdk.implarchitecture.risk.tip

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.AdTipsBean
import network.ApiResult

/**
 * 风控提示 API
 */
interface TipApi : ApiServiceBase {

    /** 封禁提示与推荐入口 */
    suspend fun getAdTips(platformId: Int, appVersion: Int): ApiResult.Outcome<CommonResult<AdTipsBean>>
}
