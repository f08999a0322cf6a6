/*
 * A generic result that holds a total count and a list, which may be null.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

data class ListResultBean<T>(
    val total:Int,
    val list:List<T>?,
)
