/*
 * Declares the Retrofit endpoints for short-play categories, drama lists and history, the
 * must-watch activity and reward flow, daily withdrawal and unlock and detail reporting. Every
 * method is a suspend POST whose whole request is one key-value map serialized as the body, and
 * whose reply is wrapped in CommonResult. Paths begin with a slash, so Retrofit resolves them
 * against the host of the base URL and drops any path the base URL carries.
 */
package com.hz.wzsdk.sdk.api.net

import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.sdk.api.entity.CategoryParentBean
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaListResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.EveryWithdrawalBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.ListResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData

import retrofit2.http.Body
import retrofit2.http.POST

interface ShortPlayApi {
    /**
     * The category list comes back paged inside ListResultBean, whereas getCategory returns a
     * plain list.
     */
    @POST("/app/api/shortPlay/category/getAll")
    suspend fun getAllCategories(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<ListResultBean<CategoryParentBean>>

    /**
     * chooseCategory, getAllReward and getReward type their payload as Any?, so callers can read
     * only the status carried by CommonResult.
     */
    @POST("/app/api/shortPlay/category/choose")
    suspend fun chooseCategory(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any?>

    @POST("/app/api/shortPlay/category/getCategory")
    suspend fun getCategory(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<List<UserCategoryBean>>

    @POST("/app/api/shortPlay/info/getByCategory")
    suspend fun getByCategory(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<ListResultBean<DramaBean>>

    @POST("/app/api/shortPlay/info/getHistoryShortPlayList")
    suspend fun getHistoryShortPlayList(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<List<DramaBean>>


    /**
     * Shares the /app/api prefix of the other endpoints but sits under the wechat activity path
     * rather than shortPlay.
     */
    @POST("/app/api/wechat/activity/daily")
    suspend fun getDailyWithdrawalActivity(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<EveryWithdrawalBean>

    /**
     * Endpoints under /must/shortPlay belong to the activity flow, which checkActivity,
     * participateActivity, queryActivityDetail and the reward calls also use.
     */
    @POST("/app/api/must/shortPlay/pageInfo")
    suspend fun getPageInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<DramaListResultBean<DramaBean>>

    @POST("/app/api/must/shortPlay/checkActivity")
    suspend fun checkActivity(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<DramaJoinDetailBean>

    @POST("/app/api/must/shortPlay/participateActivity")
    suspend fun participateActivity(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<DramaJoinResultBean>

    @POST("/app/api/must/shortPlay/checkUnlock")
    suspend fun checkMustUnlock(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<MustUnlockInfoBean>

    @POST("/app/api/shortPlay/unlockReport")
    suspend fun reportUnlock(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<VideoReportData>

    @POST("/app/api/shortPlay/detailReport")
    suspend fun reportDetail(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<VideoReportData>

    /**
     * reportUserUnlock and reportUserDetail mirror reportUnlock and reportDetail with the same
     * body and result types, differing only in their /user/api path prefix.
     */
    @POST("/user/api/wz/user/app/shortPlay/unlockReport")
    suspend fun reportUserUnlock(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<VideoReportData>

    @POST("/user/api/wz/user/app/shortPlay/detailReport")
    suspend fun reportUserDetail(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<VideoReportData>

    @POST("/app/api/must/shortPlay/queryActivityDetail")
    suspend fun queryActivityDetail(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<DramaJoinDetailBean>

    @POST("/app/api/must/shortPlay/allReward")
    suspend fun getAllReward(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any?>

    /**
     * The payload is declared nullable, so a successful CommonResult may still carry no reward
     * info.
     */
    @POST("/app/api/must/shortPlay/checkReward")
    suspend fun checkMustReward(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<DramaCurrentRewardInfoBean?>

    @POST("/app/api/must/shortPlay/getReward")
    suspend fun getReward(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<Any?>

}
