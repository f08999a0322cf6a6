/*
 * Lists two double-red dialog event keys; reportEvent takes any key string, not only these, and
 * forwards it unchanged.
 */
package com.hz.wzsdk.sdk.api.module.report

import app.stat.event.EventStats

/**
 * 统计事件，key 为事件标识。
 */
enum class EventKeyEnum(val key: String) {
    DOUBLE_RED_GET_NOW_SHOW("double_red_get_now_show"),
    DOUBLE_RED_HAPPY_GET_SHOW("double_red_happy_get_show"),
}

/** 记下一次统计事件（EventStats，随统计一起上传）：key 为事件，desc 为参数 */
fun reportEvent(key: String, desc: String) = EventStats.sendEvent(key, desc)
