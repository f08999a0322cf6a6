package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean

/**
 * Captures DramaJoinDetailBean for Gson, the same target type as DramaJoinDetailTypeToken.
 */
class CheckDramaActivityTypeToken : TypeToken<DramaJoinDetailBean>()
