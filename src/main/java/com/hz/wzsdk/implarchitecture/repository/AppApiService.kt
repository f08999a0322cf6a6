/*
 * Creates one AppApi proxy from HttpManager's Retrofit on first use and returns it to every
 * ApiServiceBase.
 */
package com.hz.wzsdk.implarchitecture.repository

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.net.AppApi
import com.hz.wzsdk.implarchitecture.net.HttpManager

val appApi: AppApi by lazy {
    HttpManager.instance.retrofit.create(AppApi::class.java)
}

fun ApiServiceBase.getApiService(): AppApi = appApi
