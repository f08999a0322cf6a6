package com.hz.wzsdk.sdk.api.module.update;

import network.ApiResult;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.sdk.api.entity.VersionBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A single suspend-style call whose Object return may be the suspension marker rather than the
 * result.
 */
public interface UpdateApi extends ApiServiceBase {

    @Nullable
    Object fetchVersion(@NotNull Continuation<? super ApiResult<? extends CommonResult<? extends VersionBean>>> continuation);

    // 委托给 ApiServiceBase 的默认实现
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull UpdateApi $this,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super ApiResult<? extends T>> continuation) {
            // Pure pass-through to ApiServiceBase with this interface as receiver; wrapping
            // changes belong there.
            return ApiServiceBase.DefaultImpls.safeApiCall($this, function, continuation);
        }
    }
}
