/*
 * Builds request parameter maps. The timestamp in seconds and a SignUtil nonce go in first, then
 * the given pairs, which replace either key if they repeat it; for example, the pair "timestamp"
 * to 5 replaces the current time.
 */
package com.hz.wzsdk.implarchitecture.net.params

import com.google.gson.Gson
import com.hz.wzsdk.implarchitecture.util.SignUtil

/**
 * 请求参数：每个请求体都带上秒级时间戳与随机串。
 */
object ParamsWrapper {

    val gson: Gson = Gson()

    fun gson(): Gson = gson

    fun buildParams(vararg pairs: Pair<String, Any?>): Map<String, Any?> =
        mutableMapOf<String, Any?>(
            "timestamp" to System.currentTimeMillis() / 1000,
            "nonce" to SignUtil.nonce(),
        ).apply { putAll(pairs) }
}
