package com.hz.wzsdk.implarchitecture.constant

/**
 * 服务端业务错误码（CommonResult.errCode）。
 */
enum class ErrorCodeEnum(val code: Int) {
    /** 必看短剧：之前已参与 */
    MUST_DRAMA_ALREADY_JOIN(10001),
    /** 必看短剧：暂不满足参与条件 */
    MUST_DRAMA_NOT_MEET(10002),
}
