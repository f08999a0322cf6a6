package com.hz.wzsdk.architecture

interface ArchRepository {

    /**
     * Only Exception is caught; Errors still propagate to the caller.
     */
    suspend fun <T> runSuspendCatching(block: suspend () -> T): ResultTypes.ApiResult<T> =
        try {
            ResultTypes.ApiResult.Success(block())
        } catch (e: Exception) {
            ResultTypes.ApiResult.Failure(e)
        }
}
