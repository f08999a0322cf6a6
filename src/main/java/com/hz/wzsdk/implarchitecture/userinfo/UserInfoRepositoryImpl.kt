/*
 * Calls the user endpoints of UserApi. Each method builds the body with ParamsWrapper.buildParams
 * from nonce, timestamp and, for the signature, memberId. The reply is converted to the bean class
 * with decrypted, and callers get executeSafely's ApiResult.Outcome.
 */
package com.hz.wzsdk.implarchitecture.userinfo

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.entity.CsjUserSignBean
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.net.UserApi
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import network.ApiResult

/**
 * 用户信息仓库：返回解密解析后的 CommonResult。
 */
class UserInfoRepositoryImpl : ApiServiceBase {

    /**
     * The Retrofit service is created lazily on the first call.
     */
    private val userApi by lazy { HttpManager.instance.retrofit.create(UserApi::class.java) }

    /** 穿山甲短剧用户签名 */
    suspend fun getCsjSign(nonce: String, timestamp: Long, memberId: String): ApiResult.Outcome<CommonResult<CsjUserSignBean>> =
        executeSafely {
            userApi.getUserSignature(ParamsWrapper.buildParams("nonce" to nonce, "timestamp" to timestamp, "memberId" to memberId))
                .decrypted(CsjUserSignBean::class.java)
        }

    /** 个人信息 */
    suspend fun userInfo(nonce: String, timestamp: Int): ApiResult.Outcome<CommonResult<MineInfoData>> =
        executeSafely {
            // timestamp is typed Int here but Long in getCsjSign, so the value passed here must
            // fit in 32 bits; a millisecond clock value would not.
            userApi.getUserInfo(ParamsWrapper.buildParams("nonce" to nonce, "timestamp" to timestamp))
                .decrypted(MineInfoData::class.java)
        }
}
