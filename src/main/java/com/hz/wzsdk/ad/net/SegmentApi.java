package com.hz.wzsdk.ad.net;

import com.hz.wzsdk.ad.entity.SegmentBean;
import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SegmentApi extends ApiServiceBase {
    /**
     * Kotlin suspend form: the result comes via the continuation, and the returned Object may be
     * the suspension marker.
     */
    @Nullable
    Object fetchSegment(int type, @NotNull String jsonBody, int index,
            @NotNull Continuation<? super ApiResult.Response<? extends CommonResult<? extends SegmentBean>>> continuation);

    /**
     * Static bodies for interface default methods; the instance is passed explicitly as the first
     * argument.
     */
    public static final class DefaultImpls {
        // Delegates to the default implementation inherited from ApiServiceBase.
        @Nullable
        public static <T> Object safeApiCall(@NotNull SegmentApi segmentApi,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function1,
                @NotNull Continuation<? super ApiResult.Response<? extends T>> continuation) {
            return ApiServiceBase.DefaultImpls.safeApiCall(segmentApi, function1, continuation);
        }
    }
}
