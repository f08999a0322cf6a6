/*
 * Publishes each permission result into one lazily created LiveData. postValue allows calls from
 * any thread, and observers receive only the latest status.
 */
package com.hz.wzsdk.sdk.api

import androidx.lifecycle.MutableLiveData

/**
 * 关闭基本功能模式后（隐私已同意、权限步骤已走完）的通知。
 */
object PrivacyAgreedCallback {

    enum class PermissionStatus { PRIVACY_AGREED_PERMISSION_DEFAULT }

    val permissionState: MutableLiveData<PermissionStatus> by lazy { MutableLiveData<PermissionStatus>() }

    fun onPermissionResult(status: PermissionStatus) {
        permissionState.postValue(status)
    }
}
