package util

/**
 * 文本处理
 */
object TextUtil {

    /** 11 位手机号中间四位打码：138****8000；其他长度原样返回 */
    fun maskPhone(phone: String): String =
        if (phone.length == 11) phone.replaceRange(3, 7, "****") else phone
}
