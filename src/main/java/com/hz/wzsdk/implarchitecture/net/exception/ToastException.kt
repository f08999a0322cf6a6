package com.hz.wzsdk.implarchitecture.net.exception

/**
 * 需要提示给用户的服务端错误，msg 为提示文案。
 */
class ToastException(val errCode: Int?, msg: String) : Exception(msg)
