/*
 * Declares the Retrofit service for user info and the short-play signature, each a suspend POST
 * with a map body.
 */
package com.hz.wzsdk.implarchitecture.net

import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.CsjUserSignBean
import com.hz.wzsdk.implarchitecture.entity.MineInfoData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both methods return a nullable CommonResult, so callers must handle a null result as well as a
 * failed one.
 */
public interface UserApi {


    /*** 获取用户信息 */
    @POST("/user/api/wz/user/user-info")
    public suspend fun getUserInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<MineInfoData>?

    /*** 获取用户csj签名*/
    @POST("/app/api/shortPlay/info/getSignature")
    public suspend fun getUserSignature(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<CsjUserSignBean>?

}
