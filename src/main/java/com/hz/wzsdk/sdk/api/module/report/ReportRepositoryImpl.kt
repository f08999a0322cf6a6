/*
 * Sends report data to the backend. Each method turns its arguments into named parameters with
 * ParamsWrapper.buildParams, calls one endpoint of the service from getApiService inside
 * runSafely, and returns that block's ApiResult.Outcome of CommonResult<Any>. The methods share no
 * state and need no call order.
 */
package com.hz.wzsdk.sdk.api.module.report

import network.ApiResult
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.entity.ThirdAppInfo
import com.hz.wzsdk.sdk.api.net.getApiService

/**
 * @Description: 上报数据的相关接口
 */

class ReportRepositoryImpl : ReportApi {
    /**
     * The list goes under the key packageList to reportPackageList. reportInstallList uses the
     * same key for a list of ThirdAppInfo.
     */
    override suspend fun reportBarrier(packageList: List<String>): ApiResult.Outcome<CommonResult<Any>> =
        runSafely {
            getApiService().reportPackageList(
                ParamsWrapper.buildParams(
                    "packageList" to packageList
                )
            )
        }

    override suspend fun reportDailyWithdraw(): ApiResult.Outcome<CommonResult<Any>> =
        runSafely {
            // No caller data is passed here. Only what buildParams produces with no arguments is
            // sent.
            getApiService().reportDailyWithdraw(ParamsWrapper.buildParams())
        }

    override suspend fun reportInstallList(
        packageList: List<ThirdAppInfo>,
        isFirst: Int
    ): ApiResult.Outcome<CommonResult<Any>> =
        runSafely {
            getApiService().reportThirdApps(
                ParamsWrapper.buildParams(
                    "packageList" to packageList,
                    "isFirst" to isFirst
                )
            )
        }

    /**
     * On the wire, versionId is sent as appVersionId, versionCode as appVersionCode and errorMsg
     * as msg.
     */
    override suspend fun upgradeStat(
        versionId: Int,
        versionCode: Int,
        opt: Int,
        errorMsg: String
    ): ApiResult.Outcome<CommonResult<Any>> =
        runSafely {
            getApiService().reportEvent(
                ParamsWrapper.buildParams(
                    "appVersionId" to versionId,
                    "appVersionCode" to versionCode,
                    "opt" to opt,
                    "msg" to errorMsg
                )
            )
        }

    /**
     * Caller pairs are spread into buildParams as given, so the caller chooses the keys, any
     * duplicates and any null values.
     */
    override suspend fun reportAdClickClose(vararg pairs: Pair<String, Any?>): ApiResult.Outcome<CommonResult<Any>> =
        runSafely {
            getApiService().reportParams(
                ParamsWrapper.buildParams(
                    *pairs
                )
            )
        }

    /**
     * This passes pairs through the same way as reportAdClickClose, but to reportExtras.
     */
    override suspend fun reportDeviceInfo(vararg pairs: Pair<String, Any?>): ApiResult.Outcome<CommonResult<Any>> =
        runSafely {
            getApiService().reportExtras(
                ParamsWrapper.buildParams(
                    *pairs
                )
            )
        }
}
