/*
 * Because Outcome is sealed, a when over Success and Failure is exhaustive without an else branch.
 */
package network

/**
 * 接口请求结果：成功携带数据，失败携带异常。仓库层把每次请求的结果都包装成 [Outcome]，不向调用方抛出异常。
 */
object ApiResult {

    sealed class Outcome<out T> {
        data class Success<out T>(val data: T) : Outcome<T>()
        data class Failure(val exception: Exception) : Outcome<Nothing>()
    }
}
