/*
 * Holds lazily built OkHttp clients and the shared Retrofit instance. The main client first puts
 * in the common headers from HeaderWrapper, then applies HostRewriteInterceptor. The third-party
 * client has only the 15-second connect and read timeouts. Retrofit is built by
 * HttpManagerRetrofit with BASE_URL as its base URL.
 */
package com.hz.wzsdk.implarchitecture.net

import com.hz.wzsdk.implarchitecture.net.header.HeaderWrapper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 网络客户端：自家服务端的请求以 [BASE_URL] 为占位域名，由 HostRewriteInterceptor 换成 DomainManager 的当前域名，
 * 并带上 HeaderWrapper 的公共请求头；第三方接口使用不带这两项的客户端。
 */
object HttpManager {

    const val BASE_URL = "http://localhost/"

    /**
     * Returns the object itself, for callers that use an instance-style accessor.
     */
    val instance: HttpManager
        get() = this

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                // 应用名等取值可能含中文，按原样发送
                val headers = chain.request().headers.newBuilder()
                // removeAll runs first, so each common header ends up with a single value that
                // overrides any value the request already set under that name.
                HeaderWrapper.getHeaders().forEach { (key, value) -> headers.removeAll(key).addUnsafeNonAscii(key, value) }
                chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
            }
            .addInterceptor(HostRewriteInterceptor())
            .build()
    }

    private val thirdClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Built on first access; appApi and centerDataSource both create their services from this
     * instance.
     */
    val retrofit: Retrofit by lazy { HttpManagerRetrofit().baseUrl(BASE_URL).build() }

    fun httpClient(): OkHttpClient = client

    fun thirdHttpClient(): OkHttpClient = thirdClient
}
