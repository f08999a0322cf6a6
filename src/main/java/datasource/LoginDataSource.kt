package datasource

import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.userlogin.entity.LoginData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 登录相关接口：手机号（短信验证码、一键登录）与微信的绑定、解绑。
 */
interface LoginDataSource {

    /** 发送短信验证码：phone */
    @POST("/user/api/wz/login/sendSmsCode")
    suspend fun sendSmsCode(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<LoginData>

    /** 校验短信验证码：phone、code，返回手机号凭证 */
    @POST("/user/api/wz/login/verifySmsCode")
    suspend fun verifySmsCode(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<LoginData>

    /** 用手机号凭证登录：token，返回用户 token */
    @POST("/user/api/wz/login/mobile")
    suspend fun mobileLogin(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<LoginData>

    /** 校验手机号凭证是否为当前绑定的手机号：token */
    @POST("/user/api/wz/login/checkMobile")
    suspend fun checkMobile(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<LoginData>

    /** 换绑手机号：phone、code */
    @POST("/user/api/wz/login/changeMobile")
    suspend fun changeMobile(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<LoginData>

    /** 绑定微信：openid、unionid、nickname、avatar */
    @POST("/user/api/wz/login/bindWechat")
    suspend fun bindWechat(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<LoginData>

    /** 解绑微信 */
    @POST("/user/api/wz/login/unbindWechat")
    suspend fun unbindWechat(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<LoginData>
}
