/*
 * Wraps suspend calls so results arrive as ApiResult.Outcome values that
 * BaseViewModel.fetchPayload can unwrap; runSafely simply delegates to executeSafely.
 */
package com.hz.wzsdk.implarchitecture.base

import network.ApiResult

/**
 * 数据源基类：请求在 [executeSafely] 中执行，任何 Exception 都转为 Failure 返回，不抛给调用方。
 */
interface ApiServiceBase {

    suspend fun <T> executeSafely(block: suspend () -> T): ApiResult.Outcome<T> =
        try {
            ApiResult.Outcome.Success(block())
        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }

    suspend fun <T> runSafely(block: suspend () -> T): ApiResult.Outcome<T> = executeSafely(block)
}
