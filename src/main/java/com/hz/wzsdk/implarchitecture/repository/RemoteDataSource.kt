/*
 * Declares remote calls for ad share placements, domain pools, video watch counts, channel type,
 * device-clear reports, whitelist info, ad provider configs, dynamic config and blacklist info.
 * Every call suspends and returns an ApiResult.Outcome. The three calls without a CommonResult
 * wrapper need their own unwrapping, unlike the rest.
 */
package com.hz.wzsdk.implarchitecture.repository

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean
import com.hz.wzsdk.implarchitecture.entity.AdProviderData
import com.hz.wzsdk.implarchitecture.entity.ChannelTypeBean
import com.hz.wzsdk.implarchitecture.entity.DomainPoolBean
import com.hz.wzsdk.implarchitecture.entity.ad.AdProviderConfigBean
import com.hz.wzsdk.implarchitecture.entity.ad.AdSharePlacementBean
import com.hz.wzsdk.implarchitecture.risk.entity.BlackInfoBean
import com.hz.wzsdk.implarchitecture.risk.entity.VideoWatchNumBean
import com.hz.wzsdk.implarchitecture.risk.entity.WhiteInfoBean
import network.ApiResult

/**
 * 远程配置与风控数据源。
 */
interface RemoteDataSource : ApiServiceBase {

    /**
     * Returns a list of placements inside CommonResult.
     */
    suspend fun fetchAdSharePlacements(): ApiResult.Outcome<CommonResult<List<AdSharePlacementBean>>>

    suspend fun fetchDomainPools(): ApiResult.Outcome<CommonResult<List<DomainPoolBean>>>

    /** 结果直接是实体，不带 CommonResult 外壳；fetchDynamicConfig、fetchBlackInfo 相同。 */
    suspend fun fetchVideoWatchNum(): ApiResult.Outcome<VideoWatchNumBean>

    suspend fun fetchChannelType(): ApiResult.Outcome<CommonResult<ChannelTypeBean>>

    /** 设备清理上报 */
    suspend fun reportDeviceClear(clearTime: Long, isClear: Int): ApiResult.Outcome<CommonResult<Any>>

    suspend fun fetchWhiteInfo(): ApiResult.Outcome<CommonResult<WhiteInfoBean>>

    /**
     * Takes a providerId and returns one provider's data, while fetchAdProviderConfigs returns a
     * list of configs.
     */
    suspend fun fetchAdProviderConfig(providerId: String): ApiResult.Outcome<CommonResult<AdProviderData>>

    suspend fun fetchAdProviderConfigs(): ApiResult.Outcome<CommonResult<List<AdProviderConfigBean>>>

    suspend fun fetchDynamicConfig(): ApiResult.Outcome<DynamicConfigBean>

    suspend fun fetchBlackInfo(): ApiResult.Outcome<BlackInfoBean>
}
