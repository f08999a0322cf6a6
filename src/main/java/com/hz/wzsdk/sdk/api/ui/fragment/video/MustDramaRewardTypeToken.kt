/*
 * Uses Any as the target, so Gson returns maps, lists or primitives.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken

class MustDramaRewardTypeToken : TypeToken<Any>()
