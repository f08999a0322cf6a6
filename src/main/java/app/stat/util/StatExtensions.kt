package app.stat.util

/**
 * StatUtils 的 Kotlin 扩展形式，供 Kotlin 调用方写作 `value.valueOrDefault(d)`。
 */
fun Int?.valueOrDefault(defaultValue: Int): Int = StatUtils.valueOrDefault(this, defaultValue)

fun Long?.longValueOrDefault(defaultValue: Long): Long = StatUtils.longValueOrDefault(this, defaultValue)

fun getStageName(type: Int): String = StatUtils.getStageName(type)
