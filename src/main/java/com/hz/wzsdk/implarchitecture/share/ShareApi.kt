package com.hz.wzsdk.implarchitecture.share

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import network.ApiResult

/**
 * 分享业务 API
 */
interface ShareApi : ApiServiceBase {

    /** 分享配置 */
    suspend fun getShareConfig(scene: String, userId: Int): ApiResult.Outcome<CommonResult<ShareConfigBean>>
}
