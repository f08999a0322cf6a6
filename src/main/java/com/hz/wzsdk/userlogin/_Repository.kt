/*
 * Exposes one lazily created Retrofit implementation of LoginDataSource, shared directly or as
 * loginApi on any ApiServiceBase.
 */
package com.hz.wzsdk.userlogin

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.net.HttpManager
import datasource.LoginDataSource

val loginDataSource by lazy {
    HttpManager.instance.retrofit.create(
        LoginDataSource::class.java
    )
}

val ApiServiceBase.loginApi get() = loginDataSource
