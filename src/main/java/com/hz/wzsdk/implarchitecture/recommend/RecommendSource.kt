/*
 * Declares the recommended-app data source: one call for the configuration and one for the app
 * nodes, each returning an Outcome that wraps CommonResult.
 */
package com.hz.wzsdk.implarchitecture.recommend

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.RecommendNodesBean
import com.hz.wzsdk.implarchitecture.entity.RecommendNodesCfgBean
import network.ApiResult

/**
 * 推荐应用的配置与节点数据源。
 */
interface RecommendSource : ApiServiceBase {

    suspend fun fetchRecommendConfig(): ApiResult.Outcome<CommonResult<RecommendNodesCfgBean>>

    suspend fun fetchRecommendNodes(): ApiResult.Outcome<CommonResult<RecommendNodesBean>>
}
