/*
 * Factory lambda that returns a new default LastReward on every call.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.LastReward

private object CsjMustDjxDetailActivityLastRewardSign : Function0<LastReward> {
    override fun invoke(): LastReward = LastReward()
}
