package com.hz.wzsdk.implarchitecture.share;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.userinfo.ApiResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享业务 API
 */
public interface ShareApi extends ApiServiceBase {

    /**
     * 获取分享配置
     *
     * @param scene  场景标识
     * @param userId 用户ID
     * @return 分享配置数据
     */
    @Nullable
    Object getShareConfig(@NotNull String scene, int userId, @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends ShareConfigBean>>> $completion);

    /**
     * Static forwarder scoped to ShareApi, mirroring the other API helpers; it holds no state.
     */
    final class ShareApiHelper {
        @Nullable
        public static <T> Object request(@NotNull ShareApi api, @NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super ApiResult<? extends T>> $completion) {
            // When the call suspends, the result arrives through $completion rather than this
            // return value.
            return ApiServiceBase.BaseApiImpls.request(api, block, $completion);
        }
    }
}
