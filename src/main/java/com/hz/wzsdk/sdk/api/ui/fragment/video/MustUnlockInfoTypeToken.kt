/*
 * Gives Gson the MustUnlockInfoBean type for turning JSON into that bean.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean

class MustUnlockInfoTypeToken : TypeToken<MustUnlockInfoBean>()
