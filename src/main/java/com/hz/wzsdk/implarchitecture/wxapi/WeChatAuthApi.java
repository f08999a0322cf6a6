package com.hz.wzsdk.implarchitecture.wxapi;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.wxapi.entity.AccessTokenInfo;
import com.hz.wzsdk.implarchitecture.wxapi.entity.WeChatUserInfo;

import java.util.Map;

import ApiResult.Success;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspend API seen from Java: each method takes a Continuation and returns either its
 * result or the coroutine-suspended marker, hence a nullable Object.
 */
public interface WeChatAuthApi extends ApiServiceBase {

    @Nullable
    Object fetchUserInfo(
            @NotNull Map<String, String> params,
            @NotNull Continuation<? super Success<WeChatUserInfo>> continuation
    );

    @Nullable
    Object fetchAccessToken(
            @NotNull Map<String, String> params,
            @NotNull Continuation<? super Success<AccessTokenInfo>> continuation
    );

    /**
     * Carries the interface's default body; safeApiCall adds nothing and hands everything to
     * ApiServiceBase.
     */
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull WeChatAuthApi service,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super Success<? extends T>> continuation) {
            return ApiServiceBase.DefaultImpls.safeApiCall(service, function, continuation);
        }
    }
}
