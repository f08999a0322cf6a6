package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.category

import androidx.lifecycle.MutableLiveData
import app.stat.util.valueOrDefault
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.AppKeys
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CustomDJXDrama
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import java.util.LinkedList
import kotlinx.coroutines.Job

class CsjDjxCategoryViewModel : BaseViewModel() {

    companion object {
        const val PAGE_COUNT = 30
    }

    private val source: VideoRepositoryImpl by lazy {
        VideoRepositoryImpl()
    }

    val data: MutableLiveData<List<CustomDJXDrama>> by lazy {
        MutableLiveData()
    }

    /**
     * Lazy, so the config is read once per ViewModel; later config changes do not affect it.
     */
    private val step by lazy {
        DynamicConfig.getConfig()?.appIn?.video?.shortDramaRedPacketIntervalCount.valueOrDefault(9)
    }

    private val adStep by lazy {
        // A multiple of 3, so the span-3 item always follows a whole number of three-cell rows of
        // span-1 entries.
        DynamicConfig.getConfig()?.appIn?.itemIntervalNum.valueOrDefault(3) * 3
    }

    // Inserts an item of type 1 after every `step` entries, then an item of type 2
    // spanning 3 columns after every `adStep` entries of the resulting list.
    private fun addAdData(sources: List<CustomDJXDrama>) {
        // An empty page is still posted so observers receive an empty list.
        if (sources.isEmpty()) {
            data.postValue(sources)
            return
        }
        var index = 0
        val withRedPackets = LinkedList<CustomDJXDrama>()
        sources.forEach {
            withRedPackets.add(it)
            if (++index % step == 0) {
                withRedPackets.add(CustomDJXDrama(CustomDJXDrama.CSJ_RED, spanSize = 1))
            }
        }
        index = 0
        val withAds = LinkedList<CustomDJXDrama>()
        withRedPackets.forEach {
            withAds.add(it)
            // Counts entries of withRedPackets, including the type 1 items, so type 2 positions shift
            // with the first pass. With step 9 and adStep 9, 30 items become 33 after the first
            // pass and 36 after this one.
            if (++index % adStep == 0) {
                withAds.add(CustomDJXDrama(CustomDJXDrama.CSJ_AD, spanSize = 3))
            }
        }
        data.postValue(withAds)
    }

    fun requestDramaByCategory(categoryName: String?, categoryIds: List<String>?, page: Int): Job {
        return launchIO {
            val res = fetchPayload {
                source.getByCategory(categoryName, categoryIds, null, page, PAGE_COUNT)
            }
            // A later page that failed posts nothing, so it is not taken for the end of the list.
            if (res == null && page > 1) return@launchIO
            // Null decrypted data yields an empty list.
            val list = res?.decryptData?.list
                .orEmpty()
                .map {
                    CustomDJXDrama(CustomDJXDrama.CSJ_VIDEO, it, 1)
                }
            addAdData(list)
        }
    }

    val checkActivityResult by lazy {
        MutableLiveData<Pair<DramaJoinDetailBean?, DramaBean>>()
    }

    fun checkDramaActivity(dramaBean: DramaBean) = launchIO {
        val res = fetchPayload(result = CommonResult()) {
            source.checkDramaActivity(AppKeys.getDramaKey(), dramaBean.shortPlayId, "tt")
        }
        // Paired with dramaBean so the observer knows which drama the result belongs to, even when
        // decryptData is null.
        checkActivityResult.postValue(res.decryptData to dramaBean)
    }
}
