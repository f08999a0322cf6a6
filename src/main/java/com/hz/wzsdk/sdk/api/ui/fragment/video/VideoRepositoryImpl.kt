/*
 * Implements VideoApi with one suspend call to shortPlayApi per method, and each request map is
 * built with ParamsWrapper.buildParams from named pairs. Every method except submitDramaRecord
 * follows the same steps. When obj is present it is decrypted, parsed with the shared
 * ParamsWrapper Gson into the type its TypeToken describes, and returned as Success. When obj is
 * absent, a non-null errCode still returns Success with the raw response; otherwise a
 * ToastException or a bare Exception is thrown. Every one of those methods ends in an outer catch
 * that turns any Exception, including the deliberate throws, into ApiResult.Outcome.Failure. The
 * class holds no fields, so calls share no state and need no order.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.entity.CategoryParentBean
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean
import com.hz.wzsdk.sdk.api.net.shortPlayApi
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaCurrentRewardInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinDetailBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaJoinResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaListResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.EveryWithdrawalBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.ListResultBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.MustUnlockInfoBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData
import network.ApiResult

// Responses carry their payload AES-encrypted in obj; it is decrypted and parsed back into the result.
class VideoRepositoryImpl : VideoApi {
    /**
     * Calls checkActivity for one member and one drama. shortPlayId is sent as its decimal string,
     * so 42L goes out as "42". The reply is parsed as DramaJoinDetailBean, the same type
     * getDramaJoinDetail returns.
     */
    override suspend fun checkDramaActivity(
        memberId: String, shortPlayId: Long, sourceType: String
    ): ApiResult.Outcome<CommonResult<DramaJoinDetailBean>> {
        // The body is a single try expression. The inner return statements leave the function at
        // once, and anything thrown inside lands in the catch at the bottom and becomes a Failure.
        return try {
            val response = shortPlayApi.checkActivity(
                ParamsWrapper.buildParams("memberId" to memberId, "shortPlayId" to shortPlayId.toString(), "sourceType" to sourceType)
            )

            // Only a present obj leads to decryption and parsing. Every other reply goes through
            // the errCode and msg checks in the else branch.
            if (response.obj != null) {
                // Decryption sits outside the inner try. A decrypt error therefore reaches the
                // outer catch with its own type, while only a Gson parse error is replaced by a
                // ToastException.
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // The anonymous TypeToken subclass gives Gson the full target type at runtime.
                    // For a plain bean like this one it has the same effect as passing the class.
                    val signBean = ParamsWrapper.gson().fromJson<DramaJoinDetailBean>(json, object : TypeToken<DramaJoinDetailBean>() {}.type)
                    // response.copy(signBean) builds a new result with the parsed bean as its
                    // first constructor value. All other properties, errCode and msg included,
                    // keep their values from the server reply.
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    // The parse error is only printed. The Failure the caller sees carries the
                    // ToastException below, not the Gson exception.
                    e.printStackTrace()
                    // msg ?: "" keeps the ToastException message non-null, while errCode is passed
                    // on as is and may itself be null.
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // Without a payload, any non-null errCode counts as an answer. The untouched
                // response comes back as Success, so callers must read errCode to tell a refusal
                // from a result that simply has no data.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                // msg?.isNotEmpty() == true is false for both a null and an empty msg. Trace: obj
                // null, errCode null, msg "" skips the ToastException, throws a bare Exception and
                // ends as Failure.
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            // Network errors from checkActivity, decryption errors, parse errors and the throws
            // above all end here, wrapped unchanged as Failure(e).
            ApiResult.Outcome.Failure(e)
        }
    }

    /**
     * Sends the empty map from buildParams() to getCategory and expects the decrypted text to be a
     * JSON array.
     */
    override suspend fun getUserCategories(): ApiResult.Outcome<CommonResult<List<UserCategoryBean>>> {
        return try {
            val response = shortPlayApi.getCategory(
                ParamsWrapper.buildParams()
            )

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // The TypeToken keeps the element type, so Gson builds UserCategoryBean
                    // objects rather than generic maps. An empty array decodes to an empty list.
                    val signBean = ParamsWrapper.gson().fromJson<List<UserCategoryBean>>(json, object : TypeToken<List<UserCategoryBean>>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the text is a JSON object where an array is expected, the failure reaches
                    // the caller with the server's errCode and msg instead of Gson's message.
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                if (response.errCode != null) {
                    // An errCode with no payload yields Success whose data is not a list, so
                    // callers must not assume a parsed list is present.
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }
    /**
     * Reports an unlock through reportUnlock. Int arguments go into the map as Int values and the
     * strings go in unchanged.
     */
    override suspend fun reportVideoClick(
        shortPlayInfoId: String,
        shortPlayId: String,
        shortPlayName: String,
        shortPlayClassification: String,
        episodesNum: Int,
        unlockType: Int,
        unlockEpisodes: String,
        sourceType: String,
        shortPlayType: Int
    ): ApiResult.Outcome<CommonResult<VideoReportData>> {

        return try {
            val response = shortPlayApi.reportUnlock(ParamsWrapper.buildParams(
                "shortPlayId" to shortPlayId,
                "shortPlayName" to shortPlayName,
                "shortPlayClassification" to shortPlayClassification,
                "episodesNum" to episodesNum,
                "unlockType" to unlockType,
                "unlockEpisodes" to unlockEpisodes,
                "sourceType" to sourceType,
                "shortPlayType" to shortPlayType
            ))

            // The same decrypt-then-parse sequence as checkDramaActivity, with VideoReportData as
            // the target.
            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // VideoReportData is also the result type of reportVideoDetail,
                    // reportVideoExit and reportMustUnlock, so all four replies decode into one
                    // shape.
                    val signBean = ParamsWrapper.gson().fromJson<VideoReportData>(json, object : TypeToken<VideoReportData>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                if (response.errCode != null) {
                    // An errCode with no payload is returned as Success. A report the server
                    // answered with only a code still counts as delivered.
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    // A reply with no payload, no errCode and no message text ends as a Failure
                    // holding an Exception without a message.
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }

    /**
     * Sends a viewing report to reportUserDetail. curEpisodeCount is an Int, fixedDuration and
     * curViewingDuration are Long values, and the drama's descriptive fields follow.
     */
    override suspend fun reportVideoDetail(
        shortPlayInfoId: String, shortPlayId: String, curEpisodeCount: Int,
        fixedDuration: Long, curViewingDuration: Long,
        shortPlayName: String, shortPlayClassification: String, episodesNum: Int, sourceType: String, shortPlayType: Int
    ): ApiResult.Outcome<CommonResult<VideoReportData>> {
        return try {
            val response = shortPlayApi.reportUserDetail(ParamsWrapper.buildParams(
                "shortPlayId" to shortPlayId,
                "curEpisodeCount" to curEpisodeCount,
                "fixedDuration" to fixedDuration,
                "curViewingDuration" to curViewingDuration,
                "shortPlayName" to shortPlayName,
                "shortPlayClassification" to shortPlayClassification,
                "episodesNum" to episodesNum,
                "sourceType" to sourceType,
                "shortPlayType" to shortPlayType
            ))

            // The decrypted text must be a JSON object matching VideoReportData, or the call
            // becomes a Failure carrying a ToastException.
            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    val signBean = ParamsWrapper.gson().fromJson<VideoReportData>(json, object : TypeToken<VideoReportData>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // As in the other methods, errCode alone is enough for Success when obj is null.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    }

    /**
     * Sends the fields of reportVideoDetail to reportDetail, with shortPlayInfoId as the first
     * entry of the map.
     */
    override suspend fun reportVideoExit(
        shortPlayInfoId: String,
        shortPlayId: String,
        curEpisodeCount: Int,
        fixedDuration: Long,
        curViewingDuration: Long,
        shortPlayName: String,
        shortPlayClassification: String,
        episodesNum: Int,
        sourceType: String,
        shortPlayType: Int
    ): ApiResult.Outcome<CommonResult<VideoReportData>> {

        return try {
            val response = shortPlayApi.reportDetail(ParamsWrapper.buildParams(
                "shortPlayInfoId" to shortPlayInfoId,
                "shortPlayId" to shortPlayId,
                "curEpisodeCount" to curEpisodeCount,
                "fixedDuration" to fixedDuration,
                "curViewingDuration" to curViewingDuration,
                "shortPlayName" to shortPlayName,
                "shortPlayClassification" to shortPlayClassification,
                "episodesNum" to episodesNum,
                "sourceType" to sourceType,
                "shortPlayType" to shortPlayType
            ))

            // Decryption and parsing match reportVideoDetail exactly, so both reports produce the
            // same VideoReportData shape.
            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    val signBean = ParamsWrapper.gson().fromJson<VideoReportData>(json, object : TypeToken<VideoReportData>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // A non-null errCode with no payload returns the response itself as Success.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            // Any Exception thrown above, from the network call to the bare Exception, is returned
            // here as Failure and never rethrown.
            ApiResult.Outcome.Failure(e)
        }
    }

    /**
     * Requests one page from getHistoryShortPlayList. pageNum and pageSize are sent unchanged, and
     * the reply is a bare JSON array of DramaBean.
     */
    override suspend fun getDramaList(pageNum: Int, pageSize: Int): ApiResult.Outcome<CommonResult<List<DramaBean>>> {

        return try {
            val response = shortPlayApi.getHistoryShortPlayList(ParamsWrapper.buildParams(
                "pageNum" to pageNum,
                "pageSize" to pageSize,
            ))

            // The payload is expected to be the array itself, with no wrapper object around it.
            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // An empty page, the text [], parses to an empty list and is still returned as
                    // Success.
                    val signBean = ParamsWrapper.gson().fromJson<List<DramaBean>>(json, object : TypeToken<List<DramaBean>>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // If the server sends only an errCode, the page result is Success without a parsed
                // list.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    }

    /**
     * Uses the same paging parameters as getDramaList but calls getPageInfo. The reply is a
     * wrapper object, DramaListResultBean, rather than a bare array.
     */
    override suspend fun getMustDramaList(
        pageNum: Int,
        pageSize: Int
    ): ApiResult.Outcome<CommonResult<DramaListResultBean<DramaBean>>> {
        return try {
            val response = shortPlayApi.getPageInfo(ParamsWrapper.buildParams(
                "pageNum" to pageNum,
                "pageSize" to pageSize,
            ))

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // The nested TypeToken tells Gson both the wrapper and its DramaBean element
                    // type. Without it, the items inside the wrapper would not be parsed as
                    // DramaBean.
                    val signBean = ParamsWrapper.gson().fromJson<DramaListResultBean<DramaBean>>(json, object : TypeToken<DramaListResultBean<DramaBean>>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // A reply with only an errCode returns Success with no DramaListResultBean parsed.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    }

    /**
     * The argument is named shortPlayId but is sent under the key shortPlayInfoId as a decimal
     * string. getDramaJoinResult and getDramaCurrentReward send their ids the same way.
     */
    override suspend fun getMustUnlockInfo(
        shortPlayId: Long
    ): ApiResult.Outcome<CommonResult<MustUnlockInfoBean>> {

        return try {
            val response = shortPlayApi.checkMustUnlock(ParamsWrapper.buildParams(
                "shortPlayInfoId" to shortPlayId.toString(),
            ))

            // A present obj is decrypted and parsed as MustUnlockInfoBean. A parse failure turns
            // into a ToastException built from the reply's errCode and msg.
            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    val signBean = ParamsWrapper.gson().fromJson<MustUnlockInfoBean>(json, object : TypeToken<MustUnlockInfoBean>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // When obj is null and errCode is set, the caller gets Success and must check
                // errCode before reading any unlock data.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    }

    /**
     * Takes no input, so the empty buildParams() map is all that queryActivityDetail receives.
     */
    override suspend fun getDramaJoinDetail(): ApiResult.Outcome<CommonResult<DramaJoinDetailBean>> {
        return try {
            val response = shortPlayApi.queryActivityDetail(ParamsWrapper.buildParams())

            // Parsing targets DramaJoinDetailBean, the same type checkDramaActivity uses, so both
            // calls give one shape for activity details.
            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    val signBean = ParamsWrapper.gson().fromJson<DramaJoinDetailBean>(json, object : TypeToken<DramaJoinDetailBean>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }

    /**
     * Calls participateActivity for one drama, identified by its id sent as a string under
     * shortPlayInfoId. The reply is parsed as DramaJoinResultBean.
     */
    override suspend fun getDramaJoinResult(shortPlayId: Long): ApiResult.Outcome<CommonResult<DramaJoinResultBean>> {
        return try {
            val response = shortPlayApi.participateActivity(ParamsWrapper.buildParams(
                "shortPlayInfoId" to shortPlayId.toString(),
            ))

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // Gson fills DramaJoinResultBean from the decrypted text, leaving fields
                    // absent from the JSON at their defaults.
                    val signBean = ParamsWrapper.gson().fromJson<DramaJoinResultBean>(json, object : TypeToken<DramaJoinResultBean>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    }

    /**
     * Unlike the other methods, Success here wraps the bare DramaCurrentRewardInfoBean. The
     * reply's errCode and msg are not returned once parsing succeeds.
     */
    override suspend fun getDramaCurrentReward(shortPlayId: Long): ApiResult.Outcome<DramaCurrentRewardInfoBean> {
        return try {
            val response = shortPlayApi.checkMustReward(ParamsWrapper.buildParams(
                "shortPlayInfoId" to shortPlayId.toString(),
            ))

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    val signBean = ParamsWrapper.gson().fromJson<DramaCurrentRewardInfoBean>(json, object : TypeToken<DramaCurrentRewardInfoBean>() {}.type)
                    // Only the bean is passed to Success, with no response copy around it.
                    return ApiResult.Outcome.Success(signBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // This method has no errCode shortcut, so a reply without obj always fails. It
                // becomes a ToastException when msg has text and a bare Exception otherwise, and
                // both end as Failure.
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    }

    /**
     * rewardId may be null and is handed to buildParams as null. shortPlayInfoId arrives already
     * as a String.
     */
    override suspend fun getMustDramaReward(
        rewardId: Int?, shortPlayInfoId: String
    ): ApiResult.Outcome<CommonResult<Any?>> {
        return try {
            val response = shortPlayApi.getReward(ParamsWrapper.buildParams(
                "rewardId" to rewardId,
                "shortPlayInfoId" to shortPlayInfoId,
            ))

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // With Any? as the target, Gson builds plain values: objects become maps,
                    // arrays become lists and numbers come back as Double. For example, {"n":1}
                    // yields a map whose n is 1.0.
                    val signBean = ParamsWrapper.gson().fromJson<Any?>(json, object : TypeToken<Any?>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // A reply with only an errCode returns Success with no parsed value.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    }

    /**
     * Sends no parameters to getAllCategories and parses the reply into a ListResultBean of
     * CategoryParentBean.
     */
    override suspend fun getCategoryList(): ApiResult.Outcome<CommonResult<ListResultBean<CategoryParentBean>>> {
        return try {
            val response = shortPlayApi.getAllCategories(ParamsWrapper.buildParams())

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // The TypeToken carries CategoryParentBean as the element type of the wrapper.
                    val signBean = ParamsWrapper.gson().fromJson<ListResultBean<CategoryParentBean>>(json, object : TypeToken<ListResultBean<CategoryParentBean>>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }

    /**
     * Filters dramas by category name, parent ids and a name fragment, one page at a time. The
     * three filters are nullable and go to buildParams as they are, and categoryParentIds is put
     * in as a List rather than a joined string.
     */
    override suspend fun getByCategory(
        categoryName: String?,
        categoryParentIds: List<String>?,
        shortPlayNameLike: String?,
        pageNum: Int,
        pageSize: Int
    ): ApiResult.Outcome<CommonResult<ListResultBean<DramaBean>>> {

        return try {
            val response = shortPlayApi.getByCategory(ParamsWrapper.buildParams(
                "categoryName" to categoryName,
                "categoryParentIds" to categoryParentIds,
                "shortPlayNameLike" to shortPlayNameLike,
                "pageNum" to pageNum,
                "pageSize" to pageSize,
            ))

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // The reply uses the ListResultBean wrapper, as getCategoryList does, here
                    // holding DramaBean items.
                    val signBean = ParamsWrapper.gson().fromJson<ListResultBean<DramaBean>>(json, object : TypeToken<ListResultBean<DramaBean>>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // When obj is null, an errCode still returns Success and leaves the filtered list
                // unparsed.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }

    /**
     * This is the only method that hands its call to runSafely instead of running the
     * decrypt-and-parse sequence inline. The categorys argument is sent under the key
     * categoryChilds.
     */
    override suspend fun submitDramaRecord(
        categoryParentId: Int?, categorys: List<Int>?, chooseAll: Int
    ): ApiResult.Outcome<CommonResult<Any?>> {

        // The chooseCategory call is passed to runSafely as a block, and whatever runSafely
        // returns is the method's result.
        return runSafely {
            shortPlayApi.chooseCategory(ParamsWrapper.buildParams(
                "categoryParentId" to categoryParentId,
                "categoryChilds" to categorys,
                "chooseAll" to chooseAll,
            ))
        }
    }


    /**
     * Sends shortPlayInfoId as a decimal string and status as an Int to getAllReward. The reply is
     * parsed without a type, like in getMustDramaReward.
     */
    override suspend fun giveUpDrama(
        shortPlayInfoId: Long, status: Int
    ): ApiResult.Outcome<CommonResult<Any?>> {
        return try {
            val response = shortPlayApi.getAllReward(ParamsWrapper.buildParams(
                "shortPlayInfoId" to shortPlayInfoId.toString(),
                "status" to status,
            ))

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // Any? as the target means the caller gets a map, list or primitive, not a
                    // bean, and numbers come back as Double.
                    val signBean = ParamsWrapper.gson().fromJson<Any?>(json, object : TypeToken<Any?>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // An errCode without a payload returns the response as Success, so the outcome of
                // the status change must be read from errCode.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }



    /**
     * Reads the daily withdrawal activity with an empty parameter map and parses it into
     * EveryWithdrawalBean.
     */
    override suspend fun getEveryWithdrawal(): ApiResult.Outcome<CommonResult<EveryWithdrawalBean>> {

        return try {
            val response = shortPlayApi.getDailyWithdrawalActivity(ParamsWrapper.buildParams())

            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    // A reply whose text is not a JSON object that Gson can map onto
                    // EveryWithdrawalBean becomes a ToastException with the server's msg.
                    val signBean = ParamsWrapper.gson().fromJson<EveryWithdrawalBean>(json, object : TypeToken<EveryWithdrawalBean>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // As elsewhere, errCode alone yields Success when no payload is present.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
    }


    /**
     * Sends shortPlayInfoId first, followed by the same eight fields that reportVideoClick sends,
     * to reportUserUnlock. The result is parsed into VideoReportData.
     */
    override suspend fun reportMustUnlock(
        shortPlayInfoId: String,
        shortPlayId: String,
        shortPlayName: String,
        shortPlayClassification: String,
        episodesNum: Int,
        unlockType: Int,
        unlockEpisodes: String,
        sourceType: String,
        shortPlayType: Int
    ): ApiResult.Outcome<CommonResult<VideoReportData>> {
        return try {
            val response = shortPlayApi.reportUserUnlock(ParamsWrapper.buildParams(
                "shortPlayInfoId" to shortPlayInfoId,
                "shortPlayId" to shortPlayId,
                "shortPlayName" to shortPlayName,
                "shortPlayClassification" to shortPlayClassification,
                "episodesNum" to episodesNum,
                "unlockType" to unlockType,
                "unlockEpisodes" to unlockEpisodes,
                "sourceType" to sourceType,
                "shortPlayType" to shortPlayType,
            ))

            // The decrypt-and-parse steps match the other report methods, so the caller can handle
            // all four report results the same way.
            if (response.obj != null) {
                val json = AesUtils.decrypt(
                    response.obj,
                    "YOUR_AES_KEY"
                )
                try {
                    val signBean = ParamsWrapper.gson().fromJson<VideoReportData>(json, object : TypeToken<VideoReportData>() {}.type)
                    return ApiResult.Outcome.Success(response.copy(signBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw ToastException(response.errCode, response.msg ?: "")
                }

            } else {
                // If the server returns only an errCode, the report result is Success with no
                // VideoReportData parsed.
                if (response.errCode != null) {
                    return ApiResult.Outcome.Success(response)
                }
                if (response.msg?.isNotEmpty() == true) {
                    throw ToastException(response.errCode, response.msg ?: "")
                } else {
                    throw Exception()
                }
            }

        } catch (e: Exception) {
            // Every Exception from this unlock report, whether from the network, decryption,
            // parsing or a deliberate throw, is returned as Failure.
            ApiResult.Outcome.Failure(e)
        }
    }
}
