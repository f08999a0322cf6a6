/*
 * Same as HttpManagerRetrofit, except it uses HttpManager's third-party client; each call returns
 * a new builder that still needs a base URL.
 */
package com.hz.wzsdk.implarchitecture.net

import gsonconverter.GsonConverterFactory
import retrofit2.Retrofit

/**
 * 第三方接口使用的 Retrofit 构建器
 *
 */
internal object HttpManagerThirdRetrofit : () -> Retrofit.Builder {
    override fun invoke(): Retrofit.Builder {
        val builder = Retrofit.Builder()
        builder.client(HttpManager.thirdHttpClient())
        builder.addConverterFactory(GsonConverterFactory.createDefault())

        return builder
    }
}
