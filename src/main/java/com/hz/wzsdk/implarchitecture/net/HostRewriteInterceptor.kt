package com.hz.wzsdk.implarchitecture.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

public class HostRewriteInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        val url = request.url
        val builder = request.newBuilder()

        // 将占位域名替换为当前使用的域名
        if (DEFAULT_HOST.contains(url.host)) {
            builder.url(url.toString().replace(DEFAULT_HOST, DomainManager.currentHost()))
        }

        return chain.proceed(builder.build())

    }

    public companion object {
        private const val DEFAULT_HOST = "http://localhost/"
    }
}
