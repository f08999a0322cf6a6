/*
 * Keeps List<DramaBean> at runtime so Gson builds DramaBean elements, not maps.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

class DramaListTypeToken : TypeToken<List<DramaBean>>()
