package com.hz.wzsdk.implarchitecture.repository;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean;
import com.hz.wzsdk.implarchitecture.download.app.RequestResults;
import com.hz.wzsdk.implarchitecture.entity.AdProviderData;
import com.hz.wzsdk.implarchitecture.entity.ChannelTypeBean;
import com.hz.wzsdk.implarchitecture.entity.DomainPoolBean;
import com.hz.wzsdk.implarchitecture.entity.ad.AdProviderConfigBean;
import com.hz.wzsdk.implarchitecture.entity.ad.AdSharePlacementBean;
import com.hz.wzsdk.implarchitecture.risk.entity.BlackInfoBean;
import com.hz.wzsdk.implarchitecture.risk.entity.VideoWatchNumBean;
import com.hz.wzsdk.implarchitecture.risk.entity.WhiteInfoBean;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each fetch is a suspend function: the Object returned is either the outcome or the suspended
 * marker, with the outcome then delivered through the continuation.
 */
public interface RemoteDataSource extends ApiServiceBase {

    @Nullable
    Object fetchAdSharePlacements(@NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends List<? extends AdSharePlacementBean>>>> continuation);

    @Nullable
    Object fetchDomainPools(@NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends List<DomainPoolBean>>>> continuation);

    /**
     * The outcome carries the bean directly, with no CommonResult wrapper; fetchDynamicConfig and
     * fetchBlackInfo work the same way.
     */
    @Nullable
    Object fetchVideoWatchNum(@NotNull Continuation<? super RequestResults.Outcome<? extends VideoWatchNumBean>> continuation);

    /**
     * The exact CommonResult<ChannelTypeBean> type is required here, with no wildcard, unlike most
     * other fetches; fetchAdProviderData is the same.
     */
    @Nullable
    Object fetchChannelType(@NotNull Continuation<? super RequestResults.Outcome<CommonResult<ChannelTypeBean>>> continuation);

    /**
     * The payload type is Object, so callers must cast the result according to pageType.
     */
    @Nullable
    Object fetchPageData(long appId, int pageType, @NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends Object>>> continuation);

    @Nullable
    Object fetchWhiteInfo(@NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends WhiteInfoBean>>> continuation);

    @Nullable
    Object fetchAdProviderData(@NotNull String providerId, @NotNull Continuation<? super RequestResults.Outcome<CommonResult<AdProviderData>>> continuation);

    @Nullable
    Object fetchAdProviderConfigs(@NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends List<AdProviderConfigBean>>>> continuation);

    @Nullable
    Object fetchDynamicConfig(@NotNull Continuation<? super RequestResults.Outcome<? extends DynamicConfigBean>> continuation);

    @Nullable
    Object fetchBlackInfo(@NotNull Continuation<? super RequestResults.Outcome<? extends BlackInfoBean>> continuation);

    final class RemoteDataSourceDefaults {
        @Nullable
        public static <T> Object executeSafely(@NotNull RemoteDataSource remoteDataSource, @NotNull Function1<? super Continuation<? super T>, ? extends Object> function1, @NotNull Continuation<? super RequestResults.Outcome<? extends T>> continuation) {
            // Forwards to the ApiServiceBase helper with this data source as the receiver.
            return ApiServiceBase.ApiServiceBaseDefaults.executeSafely(remoteDataSource, function1, continuation);
        }
    }
}
