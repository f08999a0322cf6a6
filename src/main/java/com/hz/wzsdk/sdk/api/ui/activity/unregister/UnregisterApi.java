package com.hz.wzsdk.sdk.api.ui.activity.unregister;

import network.ApiResult;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.userlogin.entity.LogOutData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UnregisterApi extends ApiServiceBase {

    /**
     * Shares LogOutData with SettingApi.logOut and, like it, has no CommonResult wrapper around
     * the payload.
     */
    @Nullable
    Object unregisterAccount(@NotNull Continuation<? super ApiResult<LogOutData>> continuation);

    // 委托给 ApiServiceBase 的默认实现
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull UnregisterApi $this,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super ApiResult<? extends T>> continuation) {
            // Pure pass-through to ApiServiceBase with this interface as receiver.
            return ApiServiceBase.DefaultImpls.safeApiCall($this, function, continuation);
        }
    }
}
