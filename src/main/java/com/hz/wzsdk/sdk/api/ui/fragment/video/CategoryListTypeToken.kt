/*
 * Keeps ListResultBean<CategoryParentBean>, which erasure would otherwise lose, available at
 * runtime for Gson to deserialize into.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.entity.CategoryParentBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.ListResultBean

class CategoryListTypeToken : TypeToken<ListResultBean<CategoryParentBean>>()
