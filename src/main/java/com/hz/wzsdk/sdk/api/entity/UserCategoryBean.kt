/*
 * Parcelable category record for a user, with a selection flag.
 */
package com.hz.wzsdk.sdk.api.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike CategoryBean, categoryIds holds String values, not Int.
 */
@Parcelize
data class UserCategoryBean(
    val id: Int,
    val categoryId: Int,
    val categoryName: String?,
    val categoryIds:MutableList<String>? = null,
    var isSelected: Boolean = false
) : Parcelable
