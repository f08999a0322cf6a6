/*
 * A generic page of items with a total, isOldUser and activity rule text.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

data class DramaListResultBean<T>(
    val total:Int,
    val list:List<T>?,
    val isOldUser:Int,
    val activityRule:String?
)
