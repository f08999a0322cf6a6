/*
 * Loads category data and submits a category choice on IO coroutines, reporting results through
 * lazily created LiveData the screen observes. getAllCategory posts the decrypted list, while
 * chooseCategory posts a signal only on success.
 */
package com.hz.wzsdk.sdk.api.ui.activity.preference

import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.sdk.api.entity.CategoryParentBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl

class LikeCategoryViewModel : BaseViewModel() {

    private val source by lazy { VideoRepositoryImpl() }

    val categoryList by lazy {
        MutableLiveData<List<CategoryParentBean>>()
    }

    val chooseCategorySuccess by lazy {
        MutableLiveData<Any>()
    }

    /**
     * All three arguments go unchanged to the repository; chooseAll is an Int flag, not a Boolean.
     */
    fun chooseCategory(
        categoryParentId: Int?,
        categorys: List<Int>?,
        chooseAll: Int
    ) = launchIO {
        val data = fetchPayload(result = CommonResult()) {
            source.submitDramaRecord(
                categoryParentId,
                categorys,
                chooseAll
            )
        }
        // Only an explicit "no error" counts as success
        if (data.error == false) {
            chooseCategorySuccess.postValue(Unit)
        }
    }

    fun getAllCategory() = launchIO {
        val data = fetchPayload(result = CommonResult()) {
            source.getCategoryList()
        }
        // Posts null when the response has no decrypted payload, so observers must handle a null
        // list.
        categoryList.postValue(data.decryptData?.list)
    }
}
