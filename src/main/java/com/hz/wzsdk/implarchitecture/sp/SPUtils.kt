/*
 * Wraps one private SharedPreferences file named wzsdk_sp. init must run before any put or get,
 * because sp is lateinit and reading it earlier throws. put and putAll pick the typed setter from
 * each value's runtime type and commit the whole batch with one apply. get chooses the reader from
 * the default's type; a default of any other type, such as a Double, is returned without reading
 * the file.
 */
package com.hz.wzsdk.implarchitecture.sp

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地键值存储（SharedPreferences）。
 */
object SPUtils {

    private const val SP_NAME = "wzsdk_sp"

    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    fun put(key: String, value: Any?) = put(key to value)

    /** 按值的类型写入；null 表示删除该键。 */
    fun put(vararg pairs: Pair<String, Any?>) {
        val editor = sp.edit()
        for ((key, value) in pairs) {
            when (value) {
                // A null value removes the key, so put(key, null) clears it rather than storing
                // the text "null"; unknown types fall through to toString.
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    fun putAll(vararg pairs: Pair<String, Any?>) = put(*pairs)

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    /** 取与 [default] 同类型的值。 */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> getBoolean(key, default)
        is Int -> getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        is String -> getString(key, default)
        else -> default
    } as T
}
