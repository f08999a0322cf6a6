/*
 * Holds a signature string, which may be null.
 */
package com.hz.wzsdk.implarchitecture.entity

data class CsjUserSignBean(
        val signature: String?,
)
