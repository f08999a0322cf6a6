/*
 * Implements RewardApi over HTTP. RewardService declares four POST endpoints: reward notice,
 * withdrawal config, bonus claim and bonus info. Each takes a map body and returns a nullable
 * CommonResult. For each call, RewardRepositoryImpl builds that map from its arguments with
 * ParamsWrapper.buildParams and calls the matching endpoint. It then turns the reply into the
 * named bean class with decrypted. The whole call runs inside executeSafely, whose
 * ApiResult.Outcome is what callers receive.
 */
package com.hz.wzsdk.implarchitecture.reward

import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.entity.BonusInfoBean
import com.hz.wzsdk.implarchitecture.entity.BonusResultBean
import com.hz.wzsdk.implarchitecture.entity.RewardNoticeBean
import com.hz.wzsdk.implarchitecture.entity.WithdrawalConfigBean
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 奖励接口
 */
interface RewardService {

    @POST("/user/api/wz/reward/notice")
    suspend fun getRewardNotice(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<RewardNoticeBean>?

    @POST("/user/api/wz/withdrawal/cfg")
    suspend fun getWithdrawalConfig(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<WithdrawalConfigBean>?

    @POST("/user/api/wz/bonus/claim")
    suspend fun claimBonus(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<BonusResultBean>?

    @POST("/user/api/wz/bonus/info")
    suspend fun getBonusInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<BonusInfoBean>?
}

class RewardRepositoryImpl : RewardApi {

    /**
     * Created on first use, so HttpManager's Retrofit instance is first read when the first reward
     * request runs.
     */
    private val service by lazy { HttpManager.instance.retrofit.create(RewardService::class.java) }

    override suspend fun getRewardNotice(trackId: String): ApiResult.Outcome<CommonResult<RewardNoticeBean>> =
        executeSafely {
            service.getRewardNotice(ParamsWrapper.buildParams("trackId" to trackId)).decrypted(RewardNoticeBean::class.java)
        }

    override suspend fun getWithdrawalConfig(): ApiResult.Outcome<CommonResult<WithdrawalConfigBean>> =
        executeSafely {
            service.getWithdrawalConfig(ParamsWrapper.buildParams()).decrypted(WithdrawalConfigBean::class.java)
        }

    override suspend fun claimBonus(trackId: String, scene: Int): ApiResult.Outcome<CommonResult<BonusResultBean>> =
        executeSafely {
            // scene goes into the body as an Int here, while getBonusInfo sends it as a String.
            service.claimBonus(ParamsWrapper.buildParams("trackId" to trackId, "scene" to scene))
                .decrypted(BonusResultBean::class.java)
        }

    override suspend fun getBonusInfo(scene: String): ApiResult.Outcome<CommonResult<BonusInfoBean>> =
        executeSafely {
            service.getBonusInfo(ParamsWrapper.buildParams("scene" to scene)).decrypted(BonusInfoBean::class.java)
        }
}
