package com.hz.wzsdk.implarchitecture.userinfo

import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.CsjUserSignBean
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import com.hz.wzsdk.implarchitecture.net.UserApi
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import network.ApiResult

/**
 * 用户信息仓库：obj 解密解析后放回 CommonResult；没有 obj 时 errCode 视为成功，仅有 msg 时转为 ToastException。
 */
class UserInfoRepositoryImpl : ApiServiceBase {

    private val userApi by lazy { HttpManager.instance.retrofit.create(UserApi::class.java) }

    /** 穿山甲短剧用户签名 */
    suspend fun getCsjSign(nonce: String, timestamp: Long, memberId: String): ApiResult.Outcome<CommonResult<CsjUserSignBean>> =
        executeSafely {
            userApi.getUserSignature(ParamsWrapper.buildParams("nonce" to nonce, "timestamp" to timestamp, "memberId" to memberId))
                .decrypt(CsjUserSignBean::class.java)
        }

    /** 个人信息 */
    suspend fun userInfo(nonce: String, timestamp: Int): ApiResult.Outcome<CommonResult<MineInfoData>> =
        executeSafely {
            userApi.getUserInfo(ParamsWrapper.buildParams("nonce" to nonce, "timestamp" to timestamp))
                .decrypt(MineInfoData::class.java)
        }

    private fun <T> CommonResult<T>?.decrypt(type: Class<T>): CommonResult<T> = when {
        this == null -> throw Exception()
        obj != null -> copy(obj = ParamsWrapper.gson.fromJson(AesUtils.decrypt(obj, "YOUR_AES_KEY"), type))
        errCode != null -> this
        !msg.isNullOrEmpty() -> throw ToastException(errCode, msg)
        else -> throw Exception()
    }
}
