/*
 * Targets Any, so Gson parses JSON into generic maps, lists or primitives.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken

class GiveUpDramaTypeToken : TypeToken<Any>()
