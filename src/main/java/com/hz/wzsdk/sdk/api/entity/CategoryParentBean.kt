/*
 * Groups second-level CategoryBean entries under one first-level category; unlike its children, it
 * is not Parcelable.
 */
package com.hz.wzsdk.sdk.api.entity

data class CategoryParentBean(
    val id: Int,
    val categoryLevelOneId: Int,
    val categoryLevelOneName: String?,
    val categoryLevelTwoList: MutableList<CategoryBean>?
){
    /**
     * Shared constant codes 0, 1 and 2; this class itself never reads them.
     */
    companion object{
        const val PARENT_CATEGORY_ALL = 0

        const val PARENT_CATEGORY_MALE = 1

        const val PARENT_CATEGORY_FEMALE = 2
    }
}
