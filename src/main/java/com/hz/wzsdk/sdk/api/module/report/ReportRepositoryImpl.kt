package com.hz.wzsdk.sdk.api.module.report

import result.ApiResult
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.sdk.api.entity.ThirdAppInfo
import com.hz.wzsdk.sdk.api.net.getApiService

/**
 * @Description: 上报数据的相关接口
 */

class ReportRepositoryImpl : ReportApi {
    override suspend fun reportBarrier(packageList: List<String>): ApiResult<CommonResult<Any>> =
        runSafely {
            // The barrier list is sent to the reportPackageList endpoint under the key
            // "packageList", the same key reportInstallList uses.
            getApiService().reportPackageList(
                ParamsWrapper.getCommonParam(
                    "packageList" to packageList
                )
            )
        }

    override suspend fun reportDailyWithdraw(): ApiResult<CommonResult<Any>> =
        runSafely {
            getApiService().reportDailyWithdraw(ParamsWrapper.getCommonParam())
        }

    override suspend fun reportInstallList(
        packageList: List<ThirdAppInfo>,
        isFirst: Int
    ): ApiResult<CommonResult<Any>> =
        runSafely {
            // isFirst is passed through as an Int, not a Boolean.
            getApiService().reportThirdApps(
                ParamsWrapper.getCommonParam(
                    "packageList" to packageList,
                    "isFirst" to isFirst
                )
            )
        }

    override suspend fun upgradeStat(
        versionId: Int,
        versionCode: Int,
        opt: Int,
        errorMsg: String
    ): ApiResult<CommonResult<Any>> =
        runSafely {
            // The server keys differ from the parameter names: versionId goes as "appVersionId",
            // versionCode as "appVersionCode" and errorMsg as "msg".
            getApiService().reportEvent(
                ParamsWrapper.getCommonParam(
                    "appVersionId" to versionId,
                    "appVersionCode" to versionCode,
                    "opt" to opt,
                    "msg" to errorMsg
                )
            )
        }

    override suspend fun reportAdClickClose(vararg pairs: Pair<String, Any?>): ApiResult<CommonResult<Any>> =
        runSafely {
            // Caller pairs are spread in unchanged, so the caller picks the keys and may send null
            // values.
            getApiService().reportParams(
                ParamsWrapper.getCommonParam(
                    *pairs
                )
            )
        }

    override suspend fun reportDeviceInfo(vararg pairs: Pair<String, Any?>): ApiResult<CommonResult<Any>> =
        runSafely {
            // This is the same pass-through as reportAdClickClose, but it goes to reportExtras.
            getApiService().reportExtras(
                ParamsWrapper.getCommonParam(
                    *pairs
                )
            )
        }
}
