/*
 * Builds reward-result callbacks: one only logs the result class under the point's key. The other,
 * on success, resets today's bubble count to 0 and hides the red bubble if the fragment still has
 * a view.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import android.view.View
import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.reward.RewardResult
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.sdk.R

/** 看视频数奖励的结果：只记日志 */
fun dialogRewardCallback(point: RewardPointEnum): (RewardResult) -> Unit = {
    DebugLogger.log("VideoFragment", "${point.key}: ${it.javaClass.simpleName}")
}

/** 气泡红包领取成功后，当天不再显示气泡 */
fun bubbleRedBagCallback(fragment: VideoFragment): (RewardResult) -> Unit = {
    if (it is RewardResult.Success) {
        TodaySpUtils.putInt(VideoFragment.SP_VIDEO_BUBBLE_COUNT, 0)
        fragment.view?.findViewById<View>(R.id.redBubble)?.visibility = View.GONE
    }
}
