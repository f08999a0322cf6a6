/*
 * Suspend source of the discover page's promoted-app list, implemented by DiscoverRepositoryImpl
 * and called from DiscoverViewModel.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.discover

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.sdk.api.entity.PromoteListBean
import network.ApiResult

/**
 * 发现页：推广应用列表
 */
interface DiscoverApi : ApiServiceBase {

    suspend fun getPromoteList(): ApiResult.Outcome<PromoteListBean>
}
