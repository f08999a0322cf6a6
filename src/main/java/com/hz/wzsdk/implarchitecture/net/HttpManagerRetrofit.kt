/*
 * Builds a fresh Retrofit.Builder on each call, wired to HttpManager's shared client and the Gson
 * converter; callers still have to set a base URL.
 */
package com.hz.wzsdk.implarchitecture.net

import gsonconverter.GsonConverterFactory
import retrofit2.Retrofit

/**
 * 全局使用的 Retrofit 构建器
 *
 */
internal object HttpManagerRetrofit : () -> Retrofit.Builder {
    override fun invoke(): Retrofit.Builder {
        val builder = Retrofit.Builder()
        builder.client(HttpManager.httpClient())
        builder.addConverterFactory(GsonConverterFactory.createDefault())

        return builder
    }
}
