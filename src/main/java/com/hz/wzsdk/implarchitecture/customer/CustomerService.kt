/*
 * Fetches a customer-service configuration and opens its page in an in-app web view.
 * openCustomerService runs in the fragment's lifecycleScope, so the request is cancelled when that
 * lifecycle is destroyed. The result from CustomerRepositoryImpl is matched as an ApiResult
 * success or failure.
 */
package com.hz.wzsdk.implarchitecture.customer

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.implarchitecture.repository.getApiService
import kotlinx.coroutines.launch
import network.ApiResult
import web.WebPageLauncher

/** 客服配置数据源 */
class CustomerRepositoryImpl : ApiServiceBase {

    suspend fun fetchCustomerConfig(type: Int) = executeSafely {
        // The type is sent as the "type" parameter, and decrypted turns the encrypted obj into a
        // ContactServiceBean.
        getApiService().getCustomerConfig(ParamsWrapper.buildParams("type" to type)).decrypted(ContactServiceBean::class.java)
    }
}

/**
 * 打开客服：按类型（6 在线客服，2 加入官方群）取客服配置，在应用内打开它的页面；取不到时提示服务端给出的文案。
 */
fun Fragment.openCustomerService(type: Int) {
    lifecycleScope.launch {
        when (val result = CustomerRepositoryImpl().fetchCustomerConfig(type)) {
            is ApiResult.Outcome.Success -> {
                val config = result.data.decryptData
                // A missing config or an empty url ends the coroutine without showing anything,
                // while a failure shows the exception message as a toast.
                val url = config?.url?.takeIf { it.isNotEmpty() } ?: return@launch
                WebPageLauncher.openWebPage(requireContext(), url, config.title.orEmpty())
            }

            is ApiResult.Outcome.Failure -> ToastUtils.toast(result.exception.message)
        }
    }
}
