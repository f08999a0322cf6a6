package com.hz.wzsdk.implarchitecture.risk.tip;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.entity.AdTipsBean;
import com.hz.wzsdk.implarchitecture.userinfo.ApiResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告提示 API
 */
public interface TipApi extends ApiServiceBase {

    /**
     * 获取广告提示
     *
     * @param platformId 平台ID
     * @param appVersion 应用版本号
     * @return 广告提示信息
     */
    @Nullable
    Object getAdTips(int platformId, int appVersion, @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends AdTipsBean>>> $completion);

    /**
     * Same forwarding helper as the other APIs, typed to accept only TipApi.
     */
    final class TipApiHelper {
        @Nullable
        public static <T> Object request(@NotNull TipApi api, @NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super ApiResult<? extends T>> $completion) {
            // The block is a suspend lambda; the Object returned is either the ApiResult or the
            // coroutine suspension marker.
            return ApiServiceBase.BaseApiImpls.request(api, block, $completion);
        }
    }
}
