/*
 * Loads the promoted-app list for the discover page. DiscoverRepositoryImpl posts the common
 * parameters and decrypts the reply into PromoteListBean inside executeSafely. DiscoverViewModel
 * then posts the list to appListState.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.discover

import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.entity.PromoteListBean
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface DiscoverService {
    /*** 推广应用列表 */
    @POST("/app/api/wz/app/promote/list")
    suspend fun getPromoteList(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<PromoteListBean>
}

class DiscoverRepositoryImpl : DiscoverApi {

    private val service by lazy { HttpManager.instance.retrofit.create(DiscoverService::class.java) }

    override suspend fun getPromoteList(): ApiResult.Outcome<PromoteListBean> = executeSafely {
        // A reply with no decrypted data becomes an empty PromoteListBean, so a successful outcome
        // never holds null.
        service.getPromoteList(ParamsWrapper.buildParams()).decrypted(PromoteListBean::class.java).decryptData ?: PromoteListBean()
    }
}

/**
 * 发现页：推广应用列表。
 */
class DiscoverViewModel : BaseViewModel() {

    private val dataSource: DiscoverApi by lazy { DiscoverRepositoryImpl() }

    /** 推广应用；请求失败时不更新（失败交给页面的 handleException） */
    val appListState by lazy { MutableLiveData<List<PromoteListBean.AppBean>>() }

    fun getAppList() = launchIO {
        // A null list is posted as an empty one, so observers always receive a non-null list.
        fetchPayload { dataSource.getPromoteList() }?.let { appListState.postValue(it.list.orEmpty()) }
    }
}
