package com.hz.wzsdk.sdk.api.ui.fragment.discover;

import network.ApiResult;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.sdk.api.entity.PromoteListBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DiscoverApi extends ApiServiceBase {

    /**
     * PromoteListBean sits directly in ApiResult with no CommonResult wrapper, so callers unwrap
     * one level less.
     */
    @Nullable
    Object getPromoteList(@NotNull Continuation<? super ApiResult<? extends PromoteListBean>> continuation);

    // 委托给 ApiServiceBase 的默认实现
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull DiscoverApi $this,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super ApiResult<? extends T>> continuation) {
            // Pure pass-through to ApiServiceBase with this interface as receiver.
            return ApiServiceBase.DefaultImpls.safeApiCall($this, function, continuation);
        }
    }
}
