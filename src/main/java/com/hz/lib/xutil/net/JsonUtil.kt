/*
 * Wraps one shared Gson instance; the Class overload turns parse errors into null, while the Type
 * overload lets them propagate.
 */
package com.hz.lib.xutil.net

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * JSON 与对象互转（Gson）。
 */
object JsonUtil {

    /**
     * A Gson instance can be shared across threads, so one serves all callers.
     */
    private val gson = Gson()

    @JvmStatic
    fun toJson(src: Any?): String = gson.toJson(src)

    /** 解析不了（或内容为空）时返回 null。 */
    @JvmStatic
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? = try {
        gson.fromJson(json, classOfT)
    } catch (e: JsonParseException) {
        null
    }

    /** 按泛型类型解析（如 TypeToken 的 type），解析失败抛出 JsonParseException。 */
    @JvmStatic
    fun <T> fromJson(json: String?, typeOfT: Type): T = gson.fromJson(json, typeOfT)
}
