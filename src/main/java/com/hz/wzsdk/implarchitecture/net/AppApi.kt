/*
 * Declares the Retrofit service for app, ad, user and channel endpoints. Every call is a suspend
 * POST whose body is a free-form parameter map, and each response is wrapped in CommonResult with
 * a payload type specific to that endpoint.
 */
package com.hz.wzsdk.implarchitecture.net

import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean
import com.hz.wzsdk.implarchitecture.customer.ContactServiceBean
import com.hz.wzsdk.implarchitecture.entity.AdProviderData
import com.hz.wzsdk.implarchitecture.entity.ChannelTypeBean
import com.hz.wzsdk.implarchitecture.entity.DomainPoolBean
import com.hz.wzsdk.implarchitecture.entity.ad.AdProviderConfigBean
import com.hz.wzsdk.implarchitecture.entity.ad.AdSharePlacementBean
import com.hz.wzsdk.implarchitecture.risk.entity.BlackInfoBean
import com.hz.wzsdk.implarchitecture.risk.entity.VideoWatchNumBean
import com.hz.wzsdk.implarchitecture.risk.entity.WhiteInfoBean
import com.hz.wzsdk.implarchitecture.share.ShareConfigBean
import retrofit2.http.Body
import retrofit2.http.POST

public interface AppApi {

    /*** 动态配置 */
    @POST("/app/api/wz/app/v3/cfg")
    public suspend fun getDynamicConfig(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<DynamicConfigBean>

    /*** 获取分享配置 */
    @POST("/app/api/wz/app/share/cfg")
    public suspend fun getShareConfig(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<ShareConfigBean>

    /*** 视频观看数*/
    @POST("/ad/api/wz/pad/video-num")
    public suspend fun getVideoWatchNum(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<VideoWatchNumBean>

    /*** 短视频广告配置*/
    @POST("/ad/api/adShortVideoProvider/getConfig")
    public suspend fun getAdProviderConfig(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<AdProviderData>

    /*** 广告配置列表 */
    @POST("/ad/api/adProvider/getList")
    public suspend fun getAdProviderList(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<List<AdProviderConfigBean>>

    /*** 白名单*/
    @POST("/user/api/wz/whiteUser/white-info")
    public suspend fun getWhiteInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<WhiteInfoBean>

    /*** 黑名单*/
    @POST("/user/api/wz/blackUser/black-info")
    public suspend fun getBlackInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<BlackInfoBean>


    /*** 获取domain表*/
    @POST("/app/api/wz/v2/domainName")
    public suspend fun getDomainPool(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<List<DomainPoolBean>>

    /*** 检查渠道*/
    @POST("/ch/api/ch/mark/check")
    public suspend fun checkChannelMark(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<ChannelTypeBean>

    /*** 获取客服信息*/
    @POST("/user/api/wz/cs/new/customer/cfg")
    public suspend fun getCustomerConfig(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<ContactServiceBean>

    /*** 设备清理上报*/
    @POST("/user/api/wz/deviceClear/report")
    public suspend fun reportDeviceClear(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any>

    /*** 获取分享广告位配置列表*/
    @POST("/ad/api/wz/shareAdp/list")
    public suspend fun getShareAdPlacements(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<List<AdSharePlacementBean>>
}
