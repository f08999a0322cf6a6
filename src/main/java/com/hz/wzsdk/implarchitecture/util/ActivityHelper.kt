/*
 * Wraps registerForActivityResult with a per-launch callback. The launcher is registered once when
 * ActivityHelper is built, and launch stores the callback and then starts the Intent. A RESULT_OK
 * reply becomes Success with the returned extras, or an empty Bundle when there are none. Any
 * other result code becomes Canceled.
 */
package com.hz.wzsdk.implarchitecture.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 页面跳转结果
 */
sealed class ActivityResult {
    /** 目标页面返回 RESULT_OK，data 为其返回的 extras */
    data class Success(val data: Bundle) : ActivityResult()
    data object Canceled : ActivityResult()
}

/**
 * 以回调方式获取页面返回结果。须在宿主 Activity / Fragment 创建时（STARTED 之前）构造。
 */
class ActivityHelper(caller: ActivityResultCaller) {

    /**
     * Only the latest callback is kept, so a second launch before the first result arrives
     * replaces it.
     */
    private var callback: (ActivityResult) -> Unit = {}

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback(
            if (it.resultCode == Activity.RESULT_OK) ActivityResult.Success(it.data?.extras ?: Bundle())
            else ActivityResult.Canceled
        )
    }

    fun launch(intent: Intent, callback: (ActivityResult) -> Unit) {
        this.callback = callback
        launcher.launch(intent)
    }
}
