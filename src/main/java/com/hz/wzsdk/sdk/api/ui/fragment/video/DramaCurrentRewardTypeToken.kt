/*
 * Gives Gson the DramaCurrentRewardInfoBean type as a reusable TypeToken for parsing JSON.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean

class DramaCurrentRewardTypeToken : TypeToken<DramaCurrentRewardInfoBean>()
