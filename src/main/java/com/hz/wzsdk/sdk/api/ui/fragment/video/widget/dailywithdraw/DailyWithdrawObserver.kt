/*
 * Singleton that fetches the daily withdrawal activity on a background scope and posts each
 * successful result to a shared LiveData.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.widget.dailywithdraw

import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.EveryWithdrawalBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * 每日提现活动：每看完一个计数的视频刷新一次活动信息（/app/api/wechat/activity/daily），结果发到 [activity]。
 */
object DailyWithdrawObserver {

    /**
     * SupervisorJob keeps the scope alive after a failed refresh, so later refreshes can still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val source by lazy { VideoRepositoryImpl() }

    val activity by lazy { MutableLiveData<EveryWithdrawalBean?>() }

    fun refresh() {
        scope.launch {
            // Results that are not Success leave the LiveData unchanged.
            val result = source.getEveryWithdrawal()
            // postValue is used because this coroutine runs on the IO dispatcher, not the main
            // thread.
            if (result is ApiResult.Outcome.Success) activity.postValue(result.data.decryptData)
        }
    }
}
