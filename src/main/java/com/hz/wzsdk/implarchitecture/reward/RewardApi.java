package com.hz.wzsdk.implarchitecture.reward;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.entity.BonusInfoBean;
import com.hz.wzsdk.implarchitecture.entity.BonusResultBean;
import com.hz.wzsdk.implarchitecture.entity.RewardNoticeBean;
import com.hz.wzsdk.implarchitecture.entity.WithdrawalConfigBean;
import com.hz.wzsdk.implarchitecture.userinfo.ApiResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 奖励业务 API
 */
public interface RewardApi extends ApiServiceBase {

    /**
     * 获取奖励通知
     *
     * @param trackId 追踪ID
     * @return 奖励通知数据
     */
    @Nullable
    Object getRewardNotice(@NotNull String trackId, @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends RewardNoticeBean>>> $completion);

    /**
     * 获取提现配置
     *
     * @return 提现配置数据
     */
    @Nullable
    Object getWithdrawalConfig(@NotNull Continuation<? super ApiResult<? extends CommonResult<? extends WithdrawalConfigBean>>> $completion);

    /**
     * 领取奖励
     *
     * @param trackId 追踪ID
     * @param scene   场景标识
     * @return 领取结果数据
     */
    @Nullable
    Object claimBonus(@NotNull String trackId, int scene, @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends BonusResultBean>>> $completion);

    /**
     * 获取红包信息
     *
     * @param scene 场景标识
     * @return 红包信息数据
     */
    @Nullable
    Object getBonusInfo(@NotNull String scene, @NotNull Continuation<? super ApiResult<? extends CommonResult<? extends BonusInfoBean>>> $completion);

    /**
     * Static helper bound to RewardApi. A class nested in an interface is implicitly static, so
     * callers reach the shared request logic without creating an instance of it.
     */
    final class RewardApiHelper {
        @Nullable
        public static <T> Object request(@NotNull RewardApi api, @NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super ApiResult<? extends T>> $completion) {
            // Adds nothing of its own: receiver, block and continuation pass straight to the
            // shared base implementation, so this behaves exactly like the other API helpers.
            return ApiServiceBase.BaseApiImpls.request(api, block, $completion);
        }
    }
}
