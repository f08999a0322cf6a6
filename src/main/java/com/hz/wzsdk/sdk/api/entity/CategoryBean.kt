/*
 * Immutable category record for a second-level category under a named parent, with a selection
 * flag.
 */
package com.hz.wzsdk.sdk.api.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; isSelected is the only var, so selection can change
 * after construction.
 */
@Parcelize
data class CategoryBean(
    val id: Int,
    val categoryLevelTwoId: Int,
    val categoryLevelTwoName: String?,
    val parentId: Int,
    val parentName: String?,
    val categoryIds:MutableList<Int>? = null,
    var isSelected: Boolean = false
) : Parcelable
