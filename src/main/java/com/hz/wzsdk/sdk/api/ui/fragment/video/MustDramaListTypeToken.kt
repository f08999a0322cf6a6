/*
 * Keeps the nested generic DramaListResultBean<DramaBean> at runtime so Gson resolves its type
 * parameter as DramaBean.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaListResultBean

class MustDramaListTypeToken : TypeToken<DramaListResultBean<DramaBean>>()
