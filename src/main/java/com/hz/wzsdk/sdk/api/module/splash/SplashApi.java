package com.hz.wzsdk.sdk.api.module.splash;

import network.ApiResult;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.entity.ProductStatusData;
import com.hz.wzsdk.sdk.api.module.home.entity.HomeTabData;
import com.hz.wzsdk.sdk.api.module.splash.invalid.entity.BlackInfoData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each call is suspend-style: the ApiResult arrives through the trailing continuation, and the
 * Object return may be the suspension marker instead of a value.
 */
public interface SplashApi extends ApiServiceBase {

    @Nullable
    Object getProductStatus(@NotNull Continuation<? super ApiResult<CommonResult<ProductStatusData>>> continuation);

    @Nullable
    Object getBlackInfo(@NotNull Continuation<? super ApiResult<CommonResult<BlackInfoData>>> continuation);

    @Nullable
    Object getHomeTab(@NotNull Continuation<? super ApiResult<CommonResult<HomeTabData>>> continuation);

    // 委托给 ApiServiceBase 的默认实现
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull SplashApi $this,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super ApiResult<? extends T>> continuation) {
            // Pure pass-through with this interface as receiver; any change to request wrapping
            // belongs in ApiServiceBase.
            return ApiServiceBase.DefaultImpls.safeApiCall($this, function, continuation);
        }
    }
}
