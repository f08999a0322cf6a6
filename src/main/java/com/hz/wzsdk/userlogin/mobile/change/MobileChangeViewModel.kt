/*
 * Runs the phone-change requests through launchIO and publishes each reply as a ChangeResult.
 * smsCode carries the reply to a code request, and changeData carries the reply to the change
 * itself. Both replies are mapped the same way, so observers compare errCode with SUCCESS.
 */
package com.hz.wzsdk.userlogin.mobile.change

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.userlogin.LoginRepositoryImpl
import com.hz.wzsdk.userlogin.entity.LoginData
import network.ApiResult

/**
 * 请求结果：errCode 为 "0000" 表示成功，否则 msg 为失败原因。
 */
data class ChangeResult(val errCode: String, val msg: String?)

/**
 * 换绑手机号：发送验证码、校验后换绑。
 */
class MobileChangeViewModel : BaseViewModel() {

    private val repository = LoginRepositoryImpl()

    private val smsCodeData = MutableLiveData<ChangeResult>()
    val smsCode: LiveData<ChangeResult> get() = smsCodeData

    private val changeDataValue = MutableLiveData<ChangeResult>()
    val changeData: LiveData<ChangeResult> get() = changeDataValue

    fun sendSmsCode(phone: String) = launchIO { smsCodeData.postValue(repository.sendSmsCode(phone).toChangeResult()) }

    fun changeMobile(phone: String, code: String) =
        launchIO { changeDataValue.postValue(repository.changeMobile(phone, code).toChangeResult()) }

    private fun ApiResult.Outcome<CommonResult<LoginData>>.toChangeResult() = when (this) {
        is ApiResult.Outcome.Success -> ChangeResult(SUCCESS, data.decryptData?.msg)
        is ApiResult.Outcome.Failure -> ChangeResult((exception as? ToastException)?.errCode?.toString() ?: "-1", exception.message)
    }

    companion object {
        const val SUCCESS = "0000"
    }
}
