/*
 * Builds the ShortPlayApi proxy from HttpManager's Retrofit once, on first access.
 */
package com.hz.wzsdk.sdk.api.net

import com.hz.wzsdk.implarchitecture.net.HttpManager

val shortPlayApi: ShortPlayApi by lazy {
    HttpManager.instance.retrofit.create(ShortPlayApi::class.java)
}
