/*
 * Logs a reward info state, then sends it into the fragment's channel.
 */
package com.hz.wzsdk.implarchitecture.reward

import logger.logging

internal suspend fun RewardInfoFragment.callBack(rewardInfoState: RewardInfoState) {
    logging.d("RewardPoint","RewardInfo  callback   $rewardInfoState")
    channel.send(rewardInfoState)
}
