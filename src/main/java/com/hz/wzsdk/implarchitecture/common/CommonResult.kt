package com.hz.wzsdk.implarchitecture.common

/**
 * 服务端统一返回结构。obj 在传输时是 AES 加密后的 JSON 文本，仓库解密、解析后换成 T 类型的实体，
 * 之后通过 [decryptData] 读取。
 */
data class CommonResult<T>(
    val obj: Any? = null,
    val errCode: Int? = null,
    val msg: String? = null,
    val error: Boolean? = null,
) {
    /** 解密解析后的数据 */
    @Suppress("UNCHECKED_CAST")
    val decryptData: T?
        get() = obj as T?
}
