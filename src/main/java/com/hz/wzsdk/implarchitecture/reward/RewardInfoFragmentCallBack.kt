/*
 * Logs a reward info state, then sends it into the fragment's channel.
 */
package com.hz.wzsdk.implarchitecture.reward

import com.hz.wzsdk.implarchitecture.util.DebugLogger

internal suspend fun RewardInfoFragment.callBack(rewardInfoState: RewardInfoState) {
    DebugLogger.d("RewardPoint","RewardInfo  callback   $rewardInfoState")
    channel.send(rewardInfoState)
}
