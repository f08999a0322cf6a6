/*
 * A Gson TypeToken whose type, EveryWithdrawalBean, is the target for JSON parsing.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.EveryWithdrawalBean

class EveryWithdrawalTypeToken : TypeToken<EveryWithdrawalBean>()
