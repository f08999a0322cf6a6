package com.hz.wzsdk.sdk.api.module.report

import app.stat.event.EventManager

/**
 * 自定义事件的 key
 */
enum class EventKeyEnum(val key: String) {
    DOUBLE_RED_HAPPY_GET_SHOW("double_red_happy_get_show"),
    DOUBLE_RED_GET_NOW_SHOW("double_red_get_now_show"),
}

/**
 * 上报自定义事件，desc 为事件说明
 */
fun reportEvent(key: String, desc: String) {
    EventManager.getInstance().report(key, mapOf<String, Any>("desc" to desc), null)
}
