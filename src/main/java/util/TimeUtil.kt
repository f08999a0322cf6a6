package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间显示
 */
object TimeUtil {

    /** 秒级时间戳显示为“年-月-日 时:分” */
    fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time * 1000))
}
