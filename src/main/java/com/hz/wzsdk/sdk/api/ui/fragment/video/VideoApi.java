package com.hz.wzsdk.sdk.api.ui.fragment.video;

import network.ApiResult;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.sdk.api.entity.CategoryParentBean;
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinResultBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaListResultBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.EveryWithdrawalBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.ListResultBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean;
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method is suspend-style: results arrive through the trailing continuation, and the Object
 * return may be the suspension marker.
 */
public interface VideoApi extends ApiServiceBase {

    /**
     * keyword, classifyArr and orderby may be null; page and limit are plain ints with no default.
     */
    @Nullable
    Object getDramaSearchList(
            @org.jetbrains.annotations.Nullable String keyword,
            @org.jetbrains.annotations.Nullable List<String> classifyArr,
            @org.jetbrains.annotations.Nullable String orderby,
            int page,
            int limit,
            @NotNull Continuation<? super ApiResult<CommonResult<ListResultBean<DramaBean>>>> continuation
    );

    /**
     * Takes the same arguments as getDramaListResult, but the payload is a bare List rather than a
     * DramaListResultBean.
     */
    @Nullable
    Object getDramaList(
            int pDramaId,
            int DramaId,
            @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends List<DramaBean>>>> continuation
    );

    @Nullable
    Object getDramaListResult(
            int pDramaId,
            int DramaId,
            @NotNull Continuation<? super ApiResult<CommonResult<DramaListResultBean<DramaBean>>>> continuation
    );

    /**
     * joinId may be null while statusStr may not.
     */
    @Nullable
    Object updateDramaStatus(
            @org.jetbrains.annotations.Nullable Integer joinId,
            @org.jetbrains.annotations.NotNull String statusStr,
            @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends Object>>> continuation
    );

    @Nullable
    Object getCategoryList(
            @NotNull Continuation<? super ApiResult<CommonResult<ListResultBean<CategoryParentBean>>>> continuation);

    @Nullable
    Object getUserCategories(
            @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends List<UserCategoryBean>>>> continuation
    );

    /**
     * The classify ids are Integers here, whereas getDramaSearchList takes them as Strings.
     */
    @Nullable
    Object submitDramaRecord(
            @Nullable Integer lastRecordTimestamps,
            @Nullable List<Integer> classifyArr,
            int adCount,
            @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends Object>>> continuation
    );

    @Nullable
    Object getDramaJoinDetail(
            @NotNull Continuation<? super ApiResult<CommonResult<DramaJoinDetailBean>>> continuation
    );

    @Nullable
    Object getDramaJoinDetailByKey(
            @org.jetbrains.annotations.NotNull String openid,
            long realUserId,
            @org.jetbrains.annotations.NotNull String channel,
            @NotNull Continuation<? super ApiResult<CommonResult<DramaJoinDetailBean>>> continuation
    );

    /**
     * Unlike its neighbours, the reward info sits directly in ApiResult with no CommonResult
     * wrapper.
     */
    @Nullable
    Object getDramaCurrentReward(
            long dramaId,
            @NotNull Continuation<? super ApiResult<DramaCurrentRewardInfoBean>> continuation
    );

    @Nullable
    Object getDramaJoinResult(
            long dramaId,
            @NotNull Continuation<? super ApiResult<CommonResult<DramaJoinResultBean>>> continuation
    );

    @Nullable
    Object giveUpDrama(
            long dramaId,
            int type,
            @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends Object>>> continuation
    );

    @Nullable
    Object getEveryWithdrawal(
            @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends EveryWithdrawalBean>>> continuation
    );

    @Nullable
    Object getMustUnlockInfo(
            long realUserId,
            @NotNull Continuation<? super ApiResult<CommonResult<MustUnlockInfoBean>>> continuation
    );

    /**
     * Takes exactly the same parameter list as reportVideoShow.
     */
    @Nullable
    Object reportVideoClick(
            @org.jetbrains.annotations.NotNull String id,
            @org.jetbrains.annotations.NotNull String adId,
            @org.jetbrains.annotations.NotNull String gdtVid,
            @org.jetbrains.annotations.NotNull String csjCallback,
            int adRuleFactor,
            int adDuration,
            @org.jetbrains.annotations.NotNull String adSource,
            @org.jetbrains.annotations.NotNull String nId,
            int rewardType,
            @NotNull Continuation<? super ApiResult<CommonResult<VideoReportData>>> continuation
    );

    /**
     * Matches reportVideoPlay position by position up to adRuleFactor; after that the two differ,
     * so arguments cannot be copied across blindly.
     */
    @Nullable
    Object reportVideoExit(
            @org.jetbrains.annotations.NotNull String id,
            @org.jetbrains.annotations.NotNull String adId,
            int actionGrund,
            long closeIs,
            long returnAmount,
            @org.jetbrains.annotations.NotNull String exitTimestamp,
            @org.jetbrains.annotations.NotNull String actionDesc,
            int adRuleFactor,
            @org.jetbrains.annotations.NotNull String adSource,
            int rewardType,
            @NotNull Continuation<? super ApiResult<CommonResult<VideoReportData>>> continuation
    );

    @Nullable
    Object reportVideoShow(
            @org.jetbrains.annotations.NotNull String id,
            @org.jetbrains.annotations.NotNull String adId,
            @org.jetbrains.annotations.NotNull String gdtVid,
            @org.jetbrains.annotations.NotNull String csjCallback,
            int adRuleFactor,
            int adDuration,
            @org.jetbrains.annotations.NotNull String adSource,
            @org.jetbrains.annotations.NotNull String nId,
            int rewardType,
            @NotNull Continuation<? super ApiResult<CommonResult<VideoReportData>>> continuation
    );

    /**
     * Unlike the other report calls, adSource is an int here and there is no rewardType.
     */
    @Nullable
    Object reportVideoPlay(
            @org.jetbrains.annotations.NotNull String id,
            @org.jetbrains.annotations.NotNull String adId,
            int progress,
            long playIs,
            long returnAmount,
            @org.jetbrains.annotations.NotNull String exitTimestamp,
            @org.jetbrains.annotations.NotNull String actionDesc,
            int adRuleFactor,
            @org.jetbrains.annotations.NotNull String gdtVid,
            int adSource,
            @NotNull Continuation<? super ApiResult<CommonResult<VideoReportData>>> continuation
    );

    /**
     * Static bridges that hold the interface's default behaviour; each one takes the receiver as
     * $this.
     */
    final class DefaultImpls {
        // 委托给 ApiServiceBase 的默认实现
        @Nullable
        public static <T> Object safeApiCall(@NotNull VideoApi $this,
                @NotNull Function1<? super Continuation<? super T>, ? extends Object> function,
                @NotNull Continuation<? super ApiResult<? extends T>> continuation) {
            // Pure pass-through; wrapping behaviour lives in ApiServiceBase.
            return ApiServiceBase.DefaultImpls.safeApiCall($this, function, continuation);
        }

        /**
         * 添加默认参数: type 默认为 2
         */
        public static Object giveUpDrama$default(
                VideoApi $this, long dramaId, int type,
                Continuation<? super ApiResult<? extends CommonResult<? extends Object>>> continuation, int mask, Object obj
        ) {
            // A non-null obj is rejected with an exception before any request is made.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: giveUpDrama");
            } else {
                // Bit value 2 marks type as omitted; dramaId has no default, so no other bit is
                // read. Example: mask 2 with type 0 calls giveUpDrama(dramaId, 2, ...), while mask
                // 0 keeps the given type.
                if ((mask & 2) != 0) {
                    type = 2;
                }
                // Always dispatches through the interface method, so the implementation's own
                // giveUpDrama is what runs.
                return $this.giveUpDrama(dramaId, type, continuation);
            }
        }
    }
}
