/*
 * Declares the short-drama data source: categories and drama lists, the must-get drama activity
 * (join, unlock, reward, give up), withdrawal information and viewing reports. Every call returns
 * the server's CommonResult inside an ApiResult outcome except getDramaCurrentReward, which
 * returns its bean directly.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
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
import network.ApiResult

/**
 * 短剧业务数据源：分类、剧单、必得短剧活动、解锁与观看上报。
 */
interface VideoApi : ApiServiceBase {

    /**
     * memberId and sourceType are strings and shortPlayId is a Long. The reply is a
     * DramaJoinDetailBean, the same type that getDramaJoinDetail returns.
     */
    suspend fun checkDramaActivity(memberId: String, shortPlayId: Long, sourceType: String): ApiResult.Outcome<CommonResult<DramaJoinDetailBean>>

    suspend fun getUserCategories(): ApiResult.Outcome<CommonResult<List<UserCategoryBean>>>

    /**
     * The click and must-unlock reports take the same nine arguments, including the unlock type
     * and the unlocked episodes as a string.
     */
    suspend fun reportVideoClick(shortPlayInfoId: String, shortPlayId: String, shortPlayName: String, shortPlayClassification: String, episodesNum: Int, unlockType: Int, unlockEpisodes: String, sourceType: String, shortPlayType: Int): ApiResult.Outcome<CommonResult<VideoReportData>>

    /**
     * The detail and exit reports share one ten-argument signature that carries the current
     * episode, a fixed duration and the viewing duration, both durations as Long.
     */
    suspend fun reportVideoDetail(shortPlayInfoId: String, shortPlayId: String, curEpisodeCount: Int, fixedDuration: Long, curViewingDuration: Long, shortPlayName: String, shortPlayClassification: String, episodesNum: Int, sourceType: String, shortPlayType: Int): ApiResult.Outcome<CommonResult<VideoReportData>>

    suspend fun reportVideoExit(shortPlayInfoId: String, shortPlayId: String, curEpisodeCount: Int, fixedDuration: Long, curViewingDuration: Long, shortPlayName: String, shortPlayClassification: String, episodesNum: Int, sourceType: String, shortPlayType: Int): ApiResult.Outcome<CommonResult<VideoReportData>>

    /**
     * Paged by pageNum and pageSize. getDramaList returns a bare list, while getMustDramaList
     * wraps its items in DramaListResultBean.
     */
    suspend fun getDramaList(pageNum: Int, pageSize: Int): ApiResult.Outcome<CommonResult<List<DramaBean>>>

    suspend fun getMustDramaList(pageNum: Int, pageSize: Int): ApiResult.Outcome<CommonResult<DramaListResultBean<DramaBean>>>

    suspend fun getMustUnlockInfo(shortPlayId: Long): ApiResult.Outcome<CommonResult<MustUnlockInfoBean>>

    suspend fun getDramaJoinDetail(): ApiResult.Outcome<CommonResult<DramaJoinDetailBean>>

    suspend fun getDramaJoinResult(shortPlayId: Long): ApiResult.Outcome<CommonResult<DramaJoinResultBean>>

    suspend fun getDramaCurrentReward(shortPlayId: Long): ApiResult.Outcome<DramaCurrentRewardInfoBean>

    /**
     * rewardId may be null, and the reply payload is untyped.
     */
    suspend fun getMustDramaReward(rewardId: Int?, shortPlayInfoId: String): ApiResult.Outcome<CommonResult<Any?>>

    suspend fun getCategoryList(): ApiResult.Outcome<CommonResult<ListResultBean<CategoryParentBean>>>

    /**
     * Every filter may be null, and paging works as in getDramaList.
     */
    suspend fun getByCategory(categoryName: String?, categoryParentIds: List<String>?, shortPlayNameLike: String?, pageNum: Int, pageSize: Int): ApiResult.Outcome<CommonResult<ListResultBean<DramaBean>>>

    suspend fun submitDramaRecord(categoryParentId: Int?, categorys: List<Int>?, chooseAll: Int): ApiResult.Outcome<CommonResult<Any?>>

    /**
     * Takes shortPlayInfoId as a Long, while the report calls pass it as a String.
     */
    suspend fun giveUpDrama(shortPlayInfoId: Long, status: Int): ApiResult.Outcome<CommonResult<Any?>>

    suspend fun getEveryWithdrawal(): ApiResult.Outcome<CommonResult<EveryWithdrawalBean>>

    suspend fun reportMustUnlock(shortPlayInfoId: String, shortPlayId: String, shortPlayName: String, shortPlayClassification: String, episodesNum: Int, unlockType: Int, unlockEpisodes: String, sourceType: String, shortPlayType: Int): ApiResult.Outcome<CommonResult<VideoReportData>>
}
