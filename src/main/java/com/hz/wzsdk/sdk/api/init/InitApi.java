package com.hz.wzsdk.sdk.api.init;

import ApiResult.Success;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.DecryptResult;
import com.hz.wzsdk.sdk.api.init.entity.DeviceCheck;
import com.hz.wzsdk.sdk.api.init.entity.UserActive;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend endpoints called from Java. Each returns its result or the coroutine-suspended marker,
 * so the return type is a nullable Object.
 */
public interface InitApi extends ApiServiceBase {

    @Nullable
    Object fetchActiveUser(@NotNull Continuation<? super Success<UserActive>> continuation);

    @Nullable
    Object fetchDeviceCheck(@NotNull Continuation<? super Success<DecryptResult<DeviceCheck>>> continuation);

    /**
     * Default-method bridge that only delegates to ApiServiceBase.safeApiCall.
     */
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull InitApi service,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super Success<? extends T>> continuation) {
            return ApiServiceBase.DefaultImpls.safeApiCall(service, function, continuation);
        }
    }
}
