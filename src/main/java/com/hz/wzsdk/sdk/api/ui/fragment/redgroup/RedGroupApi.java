package com.hz.wzsdk.sdk.api.ui.fragment.redgroup;

import network.ApiResult;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.sdk.api.entity.RedGroupListBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RedGroupApi extends ApiServiceBase {

    /**
     * RedGroupListBean sits directly in ApiResult, without the CommonResult wrapper most other
     * calls use.
     */
    @Nullable
    Object getRedGroupList(@NotNull Continuation<? super ApiResult<? extends RedGroupListBean>> continuation);

    // 委托给 ApiServiceBase 的默认实现
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull RedGroupApi $this,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super ApiResult<? extends T>> continuation) {
            // Pure pass-through to ApiServiceBase with this interface as receiver.
            return ApiServiceBase.DefaultImpls.safeApiCall($this, function, continuation);
        }
    }
}
