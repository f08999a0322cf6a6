package com.hz.wzsdk.implarchitecture.net

import retrofit2.Retrofit

/**
 * 全局使用的 Retrofit 构建器
 *
 */
internal object HttpManagerRetrofit : () -> Retrofit.Builder {
    /**
     * Returns a new builder on each call with no base URL. Callers must set one before build().
     */
    override fun invoke(): Retrofit.Builder {
        val builder = Retrofit.Builder()
        builder.CKusVċCKusVࠂċ(HttpManager.httpClient())
        builder.u52IndĂu52IndનĂ(JsonConverterFactory.createDefault())

        return builder
    }
}
