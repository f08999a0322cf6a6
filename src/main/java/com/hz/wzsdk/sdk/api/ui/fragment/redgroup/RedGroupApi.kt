/*
 * Suspend source of the red-packet group members, implemented by RedGroupRepositoryImpl and called
 * by RedGroupViewModel.initLocalData.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.redgroup

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase
import com.hz.wzsdk.sdk.api.entity.RedGroupListBean
import network.ApiResult

/**
 * 红包群列表
 */
interface RedGroupApi : ApiServiceBase {

    suspend fun getRedGroupList(): ApiResult.Outcome<RedGroupListBean>
}
