package com.hz.wzsdk.sdk.api.module.report;

import ApiResult.Success;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.sdk.api.entity.ThirdAppInfo;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method is a suspend call that answers with a CommonResult wrapped in Success. The Object
 * returned is that or the coroutine-suspended marker. reportParams and reportExtras take Pair
 * arrays whose values may be of any type.
 */
public interface ReportApi extends ApiServiceBase {

    @Nullable
    Object reportPackageList(@NotNull List<String> pkgList, @NotNull Continuation<? super Success<? extends CommonResult<?>>> continuation);

    @Nullable
    Object reportLaunch(@NotNull Continuation<? super Success<? extends CommonResult<?>>> continuation);

    @Nullable
    Object reportThirdApps(@NotNull List<? extends ThirdAppInfo> thirdApps, int type, @NotNull Continuation<? super Success<? extends CommonResult<?>>> continuation);

    /**
     * 上报事件
     */
    @Nullable
    Object reportEvent(int id, int result, int seat_id, @NotNull String extra, @NotNull Continuation<? super Success<? extends CommonResult<?>>> continuation);

    /**
     * 上报参数
     */
    @Nullable
    Object reportParams(@NotNull Pair<String, ?>[] params, @NotNull Continuation<? super Success<? extends CommonResult<?>>> continuation);

    /**
     * 上报扩展参数
     */
    @Nullable
    Object reportExtras(@NotNull Pair<String, ?>[] params, @NotNull Continuation<? super Success<? extends CommonResult<?>>> continuation);

    /**
     * Delegates straight to ApiServiceBase and adds no handling of its own.
     */
    final class DefaultImpls {
        @Nullable
        public static <T> Object safeApiCall(@NotNull ReportApi service,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super Success<? extends T>> continuation) {
            return ApiServiceBase.DefaultImpls.safeApiCall(service, function, continuation);
        }
    }
}
