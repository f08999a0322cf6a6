package com.hz.wzsdk.sdk.api.module.window;

import network.ApiResult;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.sdk.api.entity.RedFloatWindowBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style: the ApiResult arrives through the trailing continuation, so the Object return may
 * be the suspension marker.
 */
public interface FloatWindowApi extends ApiServiceBase {

    @Nullable
    Object fetchRedFloatWindow(@NotNull Continuation<? super ApiResult<? extends CommonResult<? extends RedFloatWindowBean>>> continuation);

    // 委托给 ApiServiceBase 的默认实现
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull FloatWindowApi $this,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super ApiResult<? extends T>> continuation) {
            // Pure pass-through with this interface as receiver; wrapping behaviour lives in
            // ApiServiceBase.
            return ApiServiceBase.DefaultImpls.safeApiCall($this, function, continuation);
        }
    }
}
