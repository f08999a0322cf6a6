/*
 * Loads the theatre page's category tabs and paged watch history on IO coroutines and publishes
 * both as LiveData. labelList turns the loaded categories into search keywords.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom

import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean

/**
 * 剧场页：分类 Tab（服务端按用户选过的喜好给出）和观看历史。
 */
class CsjDjxCustomViewModel : BaseViewModel() {

    companion object {
        const val HISTORY_PAGE_COUNT = 20
    }

    private val source by lazy { VideoRepositoryImpl() }

    val categoryList by lazy { MutableLiveData<List<UserCategoryBean>>() }

    val historyList by lazy { MutableLiveData<List<DramaBean>>() }

    /** 搜索页的热门搜索词：各分类名 */
    val labelList: ArrayList<String>
        get() = ArrayList(categoryList.value.orEmpty().mapNotNull { it.categoryName })

    /**
     * When the payload or its decryptData is null nothing is posted, so categoryList keeps its
     * previous value.
     */
    fun requestDramaCategoryList() = launchIO {
        fetchPayload { source.getUserCategories() }?.decryptData?.let { categoryList.postValue(it) }
    }

    /**
     * A null result posts an empty list; each page has HISTORY_PAGE_COUNT (20) items.
     */
    fun getDramaHistory(page: Int) = launchIO {
        historyList.postValue(fetchPayload { source.getDramaList(page, HISTORY_PAGE_COUNT) }?.decryptData.orEmpty())
    }
}
