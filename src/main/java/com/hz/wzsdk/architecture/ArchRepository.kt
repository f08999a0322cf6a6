/*
 * Wraps a suspend block so its result or any thrown Exception comes back as an ApiResult outcome.
 */
package com.hz.wzsdk.architecture

import network.ApiResult

interface ArchRepository {

    suspend fun <T> runSuspendCatching(block: suspend () -> T): ApiResult.Outcome<T> =
        try {
            ApiResult.Outcome.Success(block())
        } catch (e: Exception) {
            ApiResult.Outcome.Failure(e)
        }
}
