/*
 * Runs a drama search and keeps a short search history. searchDrama fetches matches inside
 * launchIO, wraps each one as a CSJ_VIDEO item, splices CSJ_AD placeholders between them and posts
 * the list to data. Each query is then saved under the drama_search_history key as a JSON list,
 * newest first and capped at six. The list is reloaded into labels through getSearchHistory.
 * clearSearchHistory stores an empty string, which getSearchHistory treats as no history.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.search

import androidx.lifecycle.MutableLiveData
import app.stat.util.valueOrDefault
import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.net.JsonUtil
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CustomDJXDrama
import java.util.LinkedList

class CsjDjxSearchViewModel : BaseViewModel() {
    companion object {
        /**
         * Passed as the page size, so one request asks for up to Int.MAX_VALUE items.
         */
        const val PAGE_COUNT = Int.MAX_VALUE
    }

    private val source by lazy {
        VideoRepositoryImpl()
    }

    val data: MutableLiveData<List<CustomDJXDrama>> by lazy {
        MutableLiveData<List<CustomDJXDrama>>()
    }

    val labels: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>()
    }

    private fun addAdData(sources: List<CustomDJXDrama>) {
        // An empty result is posted as is, so observers still get an update.
        if (sources.isEmpty()) {
            data.postValue(sources)
            return
        }
        // Falls back to an interval of 3 when the config or the field is missing.
        val itemInterval = DynamicConfig.getConfig()?.appIn?.itemIntervalNum.valueOrDefault(3)
        val target = LinkedList<CustomDJXDrama>()
        // Insert an ad item after every itemInterval entries
        for (item in sources.withIndex()) {
            target.add(item.value)
            // With an interval of 3, ads follow indices 2, 5 and 8. The index check only matters
            // for an interval of 1, where it skips an ad after the first item.
            if (item.index != 0 && (item.index + 1) % itemInterval == 0) {
                target.add(CustomDJXDrama(CustomDJXDrama.CSJ_AD, null, 3))
            }
        }
        data.postValue(target)
    }

    fun clearSearchHistory() =
        launchDefault {
            SPUtils.put("drama_search_history" to "")
            labels.postValue(emptyList())
        }

    fun getSearchHistory() =
        launchDefault {
            val jsonStr = SPUtils.getString("drama_search_history")
            // An empty string means the history was cleared or never saved. Unparseable JSON also
            // yields an empty list.
            if (jsonStr.isEmpty()) {
                labels.postValue(emptyList())
            } else {
                val type = object : TypeToken<List<String>>() {}.type
                try {
                    val list = JsonUtil.fromJson<List<String>>(jsonStr, type)
                    labels.postValue(list)
                } catch (e: Exception) {
                    labels.postValue(emptyList())
                }
            }
        }

    fun searchDrama(
        query: String,
        page: Int
    ) =
        launchIO {
            val result =
                fetchPayload {
                    source.getByCategory(
                        null,
                        null,
                        query,
                        page,
                        PAGE_COUNT
                    )
                }
            // A null result or a missing list becomes an empty list.
            val sources = result?.decryptData?.list ?: emptyList()
            addAdData(
                (sources.map {
                    CustomDJXDrama(CustomDJXDrama.CSJ_VIDEO, it, 1)
                })
            )
            val jsonStr = SPUtils.getString("drama_search_history")
            if (jsonStr.isEmpty()) {
                SPUtils.put("drama_search_history" to JsonUtil.toJson(mutableListOf(query)))
            } else {
                val type = object : TypeToken<List<String>>() {}.type
                try {
                    val list = JsonUtil.fromJson<List<String>>(jsonStr, type)
                    val temp = list.toMutableList()
                    // The newest query goes first, and repeated queries are not removed.
                    temp.add(0, query)
                    // Seven entries are trimmed to the first six, dropping the oldest.
                    if (temp.size > 6) {
                        SPUtils.put("drama_search_history" to JsonUtil.toJson(temp.subList(0, 6)))
                    } else {
                        SPUtils.put("drama_search_history" to JsonUtil.toJson(temp))
                    }
                } catch (e: Exception) {
                    // Unreadable stored history is replaced by a list holding only this query.
                    val temp = mutableListOf(query)
                    SPUtils.put("drama_search_history" to JsonUtil.toJson(temp))
                }
            }
            getSearchHistory()
        }
}
