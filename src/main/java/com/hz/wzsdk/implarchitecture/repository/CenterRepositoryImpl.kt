/*
 * Fetches remote configuration and risk-control data and returns each call as a
 * ResultWrapper.Outcome instead of throwing. Every fetch except the first builds parameters with
 * ParamsWrapper.buildParams, calls the API service, AES-decrypts a non-null obj and parses the
 * JSON with the shared ParamsWrapper.gson. Replies are sorted in a fixed order: decryptable obj
 * first, then errCode, then msg, then nothing, and the last two are raised as exceptions. One
 * outer catch per method turns every Exception into Outcome.Failure, including the ones raised on
 * purpose inside the try. The methods share no state and can be called in any order.
 */
package com.hz.wzsdk.implarchitecture.repository

import com.google.gson.reflect.TypeToken
import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.entity.DynamicConfigBean
import com.hz.wzsdk.implarchitecture.entity.AdProviderData
import com.hz.wzsdk.implarchitecture.entity.ChannelTypeBean
import com.hz.wzsdk.implarchitecture.entity.DomainPoolBean
import com.hz.wzsdk.implarchitecture.entity.ad.AdProviderConfigBean
import com.hz.wzsdk.implarchitecture.entity.ad.AdSharePlacementBean
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.implarchitecture.risk.entity.BlackInfoBean
import com.hz.wzsdk.implarchitecture.risk.entity.VideoWatchNumBean
import com.hz.wzsdk.implarchitecture.risk.entity.WhiteInfoBean
import network.ApiResult as ResultWrapper

/**
 * Holds no fields of its own, so calls on one instance do not affect each other through it.
 */
class CenterRepositoryImpl : RemoteDataSource {
    /**
     * Sends clearTime as deviceClearTime and isClear unchanged as parameters of reportDeviceClear;
     * the reply is not decrypted or inspected here, and whatever executeSafely produces is
     * returned as is.
     */
    override suspend fun reportDeviceClear(
        clearTime: Long,
        isClear: Int
    ): ResultWrapper.Outcome<CommonResult<Any>> {
        // Unlike the other methods, this one goes through executeSafely rather than its own
        // try/when, so the obj, errCode and msg sorting used below does not apply to it.
        return executeSafely {
            getApiService().reportDeviceClear(
                ParamsWrapper.buildParams(
                    "deviceClearTime" to clearTime,
                    "isClear" to isClear
                )
            )
        }
    }

    /**
     * Keeps the CommonResult envelope on success, so callers still see errCode and msg next to the
     * parsed WhiteInfoBean.
     */
    override suspend fun fetchWhiteInfo(): ResultWrapper.Outcome<CommonResult<WhiteInfoBean>> {
        return try {
            // buildParams is called with no pairs here; if the call itself fails, the when is
            // skipped and the exception goes straight to the outer catch as Failure.
            val result = getApiService().getWhiteInfo(ParamsWrapper.buildParams())
            when {
                // Branch order matters: a reply that carries obj is treated as data even if
                // errCode or msg are also set.
                result.obj != null -> {
                    // The payload is AES-encrypted JSON; only parsing failures become a ToastException
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        // result.copy replaces only obj, so errCode and msg from the reply carry
                        // over unchanged into the Success value.
                        ResultWrapper.Outcome.Success(
                            result.copy(
                                obj = ParamsWrapper.gson.fromJson(
                                    json,
                                    object : TypeToken<WhiteInfoBean>() {}.type
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The outer catch just below catches this ToastException, so the caller
                        // receives it wrapped in Failure with the server's errCode and msg; a null
                        // msg becomes empty text.
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                // Reached only when obj is null, so a reply with obj null, errCode set and msg
                // "busy" still returns Success with a null obj, because errCode is tested before
                // msg.
                result.errCode != null -> {
                    ResultWrapper.Outcome.Success(result)
                }
                // A non-empty msg becomes a ToastException only when obj and errCode are both
                // null, so the errCode passed to it is always null here.
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    // A reply whose obj and errCode are null and whose msg is null or empty ends
                    // here and becomes a Failure holding a plain Exception with no message.
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            // Request errors, decryption errors and the exceptions thrown above all end here, so
            // for any Exception this method returns a value rather than throwing.
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * providerId is sent as the only named parameter; the reply is handled the same way as in
     * fetchWhiteInfo, with AdProviderData as the parsed type.
     */
    override suspend fun fetchAdProviderConfig(providerId: String): ResultWrapper.Outcome<CommonResult<AdProviderData>> {
        return try {
            val result = getApiService().getAdProviderConfig(ParamsWrapper.buildParams("providerId" to providerId))
            when {
                result.obj != null -> {
                    // Decryption runs outside the inner try, so if AesUtils.decrypt throws,
                    // Failure holds that exception itself instead of a ToastException.
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        ResultWrapper.Outcome.Success(
                            result.copy(
                                obj = ParamsWrapper.gson.fromJson(
                                    json,
                                    object : TypeToken<AdProviderData>() {}.type
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                result.errCode != null -> {
                    ResultWrapper.Outcome.Success(result)
                }
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * Same flow as fetchWhiteInfo, but obj is expected to decrypt to a JSON array, which is parsed
     * into a list of AdProviderConfigBean.
     */
    override suspend fun fetchAdProviderConfigs(): ResultWrapper.Outcome<CommonResult<List<AdProviderConfigBean>>> {
        return try {
            val result = getApiService().getAdProviderList(ParamsWrapper.buildParams())
            when {
                result.obj != null -> {
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    // The anonymous TypeToken subclass keeps the List element type at runtime;
                    // without it Gson would fill the list with generic maps instead of
                    // AdProviderConfigBean objects.
                    try {
                        ResultWrapper.Outcome.Success(
                            result.copy(
                                obj = ParamsWrapper.gson.fromJson(
                                    json,
                                    object : TypeToken<List<AdProviderConfigBean>>() {}.type
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                result.errCode != null -> {
                    ResultWrapper.Outcome.Success(result)
                }
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * Calls checkChannelMark and returns the parsed ChannelTypeBean inside the kept envelope, with
     * the same branch order as above.
     */
    override suspend fun fetchChannelType(): ResultWrapper.Outcome<CommonResult<ChannelTypeBean>> {
        return try {
            val result = getApiService().checkChannelMark(ParamsWrapper.buildParams())
            when {
                result.obj != null -> {
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        ResultWrapper.Outcome.Success(
                            result.copy(
                                obj = ParamsWrapper.gson.fromJson(
                                    json,
                                    object : TypeToken<ChannelTypeBean>() {}.type
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                result.errCode != null -> {
                    ResultWrapper.Outcome.Success(result)
                }
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * Returns the domain pool list from getDomainPool; the decrypted JSON array is parsed into
     * DomainPoolBean items through the list TypeToken.
     */
    override suspend fun fetchDomainPools(): ResultWrapper.Outcome<CommonResult<List<DomainPoolBean>>> {
        return try {
            val result = getApiService().getDomainPool(ParamsWrapper.buildParams())
            when {
                result.obj != null -> {
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        ResultWrapper.Outcome.Success(
                            result.copy(
                                obj = ParamsWrapper.gson.fromJson(
                                    json,
                                    object : TypeToken<List<DomainPoolBean>>() {}.type
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                result.errCode != null -> {
                    ResultWrapper.Outcome.Success(result)
                }
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * Unlike the methods above, this returns the bare VideoWatchNumBean without the CommonResult
     * envelope, so the caller gets no errCode or msg on success.
     */
    override suspend fun fetchVideoWatchNum(): ResultWrapper.Outcome<VideoWatchNumBean> {
        return try {
            val result = getApiService().getVideoWatchNum(ParamsWrapper.buildParams())
            when {
                result.obj != null -> {
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        ResultWrapper.Outcome.Success(
                            ParamsWrapper.gson.fromJson<VideoWatchNumBean>(
                                json,
                                object : TypeToken<VideoWatchNumBean>() {}.type
                            )
                        )
                    } catch (e: Exception) {
                        // The trace is printed here because the ToastException thrown next is
                        // built only from errCode and msg and does not carry the parse error as
                        // its cause.
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                // There is no errCode branch here: with a null obj, a non-empty msg gives a
                // ToastException Failure and an empty msg gives a plain Exception Failure,
                // whatever errCode holds.
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * Same shape as fetchVideoWatchNum: it decrypts obj and returns the bare BlackInfoBean, so a
     * reply without obj is never a Success here.
     */
    override suspend fun fetchBlackInfo(): ResultWrapper.Outcome<BlackInfoBean> {
        return try {
            val result = getApiService().getBlackInfo(ParamsWrapper.buildParams())
            when {
                result.obj != null -> {
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        ResultWrapper.Outcome.Success(
                            ParamsWrapper.gson.fromJson<BlackInfoBean>(
                                json,
                                object : TypeToken<BlackInfoBean>() {}.type
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * Parses the getShareAdPlacements reply into a list of AdSharePlacementBean inside the kept
     * envelope; a reply with only errCode set yields Success with a null obj, which callers must
     * handle.
     */
    override suspend fun fetchAdSharePlacements(): ResultWrapper.Outcome<CommonResult<List<AdSharePlacementBean>>> {
        return try {
            val result = getApiService().getShareAdPlacements(ParamsWrapper.buildParams())
            when {
                result.obj != null -> {
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        ResultWrapper.Outcome.Success(
                            result.copy(
                                obj = ParamsWrapper.gson.fromJson(
                                    json,
                                    object : TypeToken<List<AdSharePlacementBean>>() {}.type
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                result.errCode != null -> {
                    ResultWrapper.Outcome.Success(result)
                }
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }

    /**
     * Returns the bare DynamicConfigBean, as fetchVideoWatchNum and fetchBlackInfo do, so any
     * reply lacking obj ends as Failure.
     */
    override suspend fun fetchDynamicConfig(): ResultWrapper.Outcome<DynamicConfigBean> {
        return try {
            val result = getApiService().getDynamicConfig(ParamsWrapper.buildParams())
            when {
                result.obj != null -> {
                    val json = AesUtils.decrypt(result.obj, "YOUR_AES_KEY")
                    try {
                        ResultWrapper.Outcome.Success(
                            ParamsWrapper.gson.fromJson<DynamicConfigBean>(
                                json,
                                object : TypeToken<DynamicConfigBean>() {}.type
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ToastException(result.errCode, result.msg ?: "")
                    }
                }
                // The message is not shown here; it is raised as a ToastException and then wrapped
                // by the catch below, so its text reaches the caller inside Failure.
                !result.msg.isNullOrEmpty() -> {
                    throw ToastException(result.errCode, result.msg ?: "")
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            ResultWrapper.Outcome.Failure(e)
        }
    }
}
