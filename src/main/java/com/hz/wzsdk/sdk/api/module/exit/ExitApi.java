package com.hz.wzsdk.sdk.api.module.exit;

import ApiResult.Success;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.sdk.api.entity.ExitTipBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The one call is a Kotlin suspend function. Pass a Continuation; the Object returned is the
 * result or the suspended marker.
 */
public interface ExitApi extends ApiServiceBase {

    @Nullable
    Object fetchExitTip(@NotNull Continuation<? super Success<? extends ExitTipBean>> continuation);

    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull ExitApi service,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super Success<? extends T>> continuation) {
            return ApiServiceBase.DefaultImpls.safeApiCall(service, function, continuation);
        }
    }
}
