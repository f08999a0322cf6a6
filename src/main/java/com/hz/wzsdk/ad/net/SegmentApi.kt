/*
 * Declares one suspend segment request, answered with a CommonResult that arrives inside an
 * ApiResult outcome.
 */
package com.hz.wzsdk.ad.net

import com.hz.wzsdk.ad.entity.SegmentBean
import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import network.ApiResult

interface SegmentApi : ApiServiceBase {

    suspend fun fetchSegment(type: Int, jsonBody: String, index: Int): ApiResult.Outcome<CommonResult<SegmentBean>>
}
