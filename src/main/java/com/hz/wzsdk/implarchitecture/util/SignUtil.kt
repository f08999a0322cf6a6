/*
 * nonce returns a random UUID as 32 hex characters with the dashes removed.
 */
package com.hz.wzsdk.implarchitecture.util

import java.util.UUID

object SignUtil {

    /** 请求随机串 */
    fun nonce(): String = UUID.randomUUID().toString().replace("-", "")
}
