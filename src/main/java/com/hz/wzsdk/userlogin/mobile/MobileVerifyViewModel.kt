/*
 * Holds the two events the one-tap login fragment reacts to and exposes them read-only. Both
 * setters use postValue, so they may be called off the main thread.
 */
package com.hz.wzsdk.userlogin.mobile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hz.wzsdk.userlogin.LoginResult

/**
 * 一键登录页的状态：verifyState 为授权页的结果，dialogCode 为需要弹出的账号状态弹窗（见 AccountDialogEnum）。
 */
class MobileVerifyViewModel : ViewModel() {

    private val verifyStateData = MutableLiveData<LoginResult>()
    val verifyState: LiveData<LoginResult> get() = verifyStateData

    private val dialogCodeData = MutableLiveData<Int>()
    val dialogCode: LiveData<Int> get() = dialogCodeData

    fun setVerifyState(state: LoginResult) = verifyStateData.postValue(state)

    fun setDialogCode(code: Int) = dialogCodeData.postValue(code)
}
