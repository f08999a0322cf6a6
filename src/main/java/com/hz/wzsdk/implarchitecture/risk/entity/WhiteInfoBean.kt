package com.hz.wzsdk.implarchitecture.risk.entity

/**
 * 白名单：isWhite 为 1 时免于黑名单的各项封禁。
 */
data class WhiteInfoBean(val isWhite: Int = 0)
