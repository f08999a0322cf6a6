/*
 * Every accessor goes through sp(), which compares the stored yyyyMMdd date (default time zone)
 * with today and clears the file when they differ. So a value written at 23:59 reads as the
 * default after midnight.
 */
package com.hz.lib.xutil.data

import android.content.Context
import android.content.SharedPreferences
import com.hz.lib.xutil.XUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 按天记录的键值（SharedPreferences）：连同写入日期一起保存，日期变了（新的一天）即清空，
 * 所以当天写入的值只在当天读得到。
 */
object TodaySpUtils {

    private const val SP_NAME = "xutil_today_sp"

    private const val KEY_DATE = "today_sp_date"

    /** 取当天的存储；跨天时先清空旧值并记下今天的日期。 */
    private fun sp(): SharedPreferences {
        val sp = XUtil.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        if (sp.getString(KEY_DATE, null) != today) {
            // clear() is applied before the put, whatever the call order, so only the new date
            // survives.
            sp.edit().clear().putString(KEY_DATE, today).apply()
        }
        return sp
    }

    @JvmStatic
    fun put(key: String, value: String) = sp().edit().putString(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = sp().getBoolean(key, default)

    @JvmStatic
    fun getInt(key: String, default: Int): Int = sp().getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = sp().edit().putInt(key, value).apply()
}
