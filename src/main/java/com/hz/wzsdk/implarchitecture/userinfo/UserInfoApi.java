package com.hz.wzsdk.implarchitecture.userinfo;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.entity.CsjUserSignBean;
import com.hz.wzsdk.implarchitecture.entity.MineInfoData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户信息业务 API
 */
public interface UserInfoApi extends ApiServiceBase {

    /**
     * 获取个人中心信息
     */
    @Nullable
    Object getMineInfo(@NotNull Continuation<? super ApiResult<CommonResult<MineInfoData>>> $completion);

    /**
     * 获取用户签名信息
     *
     * @param appToken 应用Token
     * @param appId    应用ID
     * @param sign     签名
     */
    @Nullable
    Object signIn(@NotNull String appToken, long appId, @NotNull String sign, @NotNull Continuation<? super ApiResult<CommonResult<CsjUserSignBean>>> $completion);

    /**
     * Static forwarder for UserInfoApi. T is unconstrained, so block may produce any result type,
     * not only the CommonResult wrappers used above.
     */
    final class UserInfoApiHelper {
        @Nullable
        public static <T> Object request(@NotNull UserInfoApi api, @NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super ApiResult<? extends T>> $completion) {
            // All four helpers delegate to this one shared method, so a change there affects every
            // API.
            return ApiServiceBase.BaseApiImpls.request(api, block, $completion);
        }
    }
}
