package com.hz.wzsdk.implarchitecture.common

import com.hz.lib.xutil.security.AesUtils
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper

/**
 * 解密服务端返回：有 obj 时解密并解析为 [type]；没有 obj 时有 errCode 视为成功；只有 msg 时抛出 ToastException；
 * 什么都没有时抛出 Exception。
 */
fun <T> CommonResult<T>?.decrypted(type: Class<T>, key: String = "YOUR_AES_KEY"): CommonResult<T> = when {
    this == null -> throw Exception()
    obj != null -> copy(obj = ParamsWrapper.gson.fromJson(AesUtils.decrypt(obj, key), type))
    errCode != null -> this
    !msg.isNullOrEmpty() -> throw ToastException(errCode, msg)
    else -> throw Exception()
}
