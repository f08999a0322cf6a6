/*
 * One suspend request for the exit tip, answered as an ApiResult.Outcome of ExitTipBean.
 */
package com.hz.wzsdk.sdk.api.module.exit

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.sdk.api.entity.ExitTipBean
import network.ApiResult

/**
 * 退出挽留提示数据源
 */
interface ExitApi : ApiServiceBase {

    suspend fun fetchExitTip(): ApiResult.Outcome<ExitTipBean>
}
