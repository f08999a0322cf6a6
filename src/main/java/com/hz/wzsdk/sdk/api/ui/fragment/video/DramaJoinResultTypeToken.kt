/*
 * Supplies DramaJoinResultBean to Gson as a TypeToken target for parsing JSON.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinResultBean

class DramaJoinResultTypeToken : TypeToken<DramaJoinResultBean>()
