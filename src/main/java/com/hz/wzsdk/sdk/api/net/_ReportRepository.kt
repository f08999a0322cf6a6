/*
 * Lazily builds one ReportService proxy from HttpManager's Retrofit; getApiService returns it for
 * any ApiServiceBase.
 */
package com.hz.wzsdk.sdk.api.net

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.net.HttpManager

val reportService by lazy {
    HttpManager.instance.retrofit.create(
        ReportService::class.java
    )
}

fun ApiServiceBase.getApiService() = reportService
