package com.hz.wzsdk.implarchitecture.userinfo

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.CsjUserSignBean
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import network.ApiResult

/**
 * 用户信息业务 API
 */
interface UserInfoApi : ApiServiceBase {

    /**
     * 获取个人中心信息
     */
    suspend fun getMineInfo(): ApiResult.Outcome<CommonResult<MineInfoData>>

    /**
     * 获取用户签名信息
     *
     * @param appToken 应用Token
     * @param appId    应用ID
     * @param sign     签名
     */
    suspend fun signIn(appToken: String, appId: Long, sign: String): ApiResult.Outcome<CommonResult<CsjUserSignBean>>
}
