/*
 * Subclassing TypeToken keeps the generic ListResultBean<DramaBean> type at runtime so Gson can
 * deserialize it.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.ListResultBean

class ByCategoryTypeToken : TypeToken<ListResultBean<DramaBean>>()
