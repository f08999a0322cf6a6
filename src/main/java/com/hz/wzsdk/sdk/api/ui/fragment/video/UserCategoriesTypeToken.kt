/*
 * Keeps List<UserCategoryBean> at runtime so Gson builds UserCategoryBean elements.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean

class UserCategoriesTypeToken : TypeToken<List<UserCategoryBean>>()
