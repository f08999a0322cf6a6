package com.hz.wzsdk.implarchitecture.recommend;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.entity.RecommendNodesBean;
import com.hz.wzsdk.implarchitecture.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.implarchitecture.download.app.RequestResults;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 推荐数据源
 */
public interface RecommendSource extends ApiServiceBase {
    /**
     * 获取推荐配置
     */
    @Nullable
    Object fetchRecommendConfig(@NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends RecommendNodesCfgBean>>> continuation);

    /**
     * 获取推荐节点
     */
    @Nullable
    Object fetchRecommendNodes(@NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends RecommendNodesBean>>> continuation);

    /**
     * Holds the shared executeSafely behaviour, so it can be called without an instance method.
     */
    final class RecommendSourceDefaults {
        @Nullable
        public static <T> Object executeSafely(@NotNull RecommendSource recommendSource, @NotNull Function1<? super Continuation<? super T>, ? extends Object> function1, @NotNull Continuation<? super RequestResults.Outcome<? extends T>> continuation) {
            // Forwards to the ApiServiceBase helper with this source as the receiver. The result
            // follows the suspend convention: either a value or the suspended marker.
            return ApiServiceBase.ApiServiceBaseDefaults.executeSafely(recommendSource, function1, continuation);
        }
    }
}
