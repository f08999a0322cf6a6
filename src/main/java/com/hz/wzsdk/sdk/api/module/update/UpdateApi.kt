/*
 * Declares the suspend source of version-update data, which returns the server's CommonResult of
 * VersionBean inside an ApiResult outcome.
 */
package com.hz.wzsdk.sdk.api.module.update

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.sdk.api.entity.VersionBean
import network.ApiResult

/**
 * 版本更新数据源
 */
interface UpdateApi : ApiServiceBase {

    suspend fun fetchVersion(): ApiResult.Outcome<CommonResult<VersionBean>>
}
