package com.hz.wzsdk.implarchitecture.ad

/**
 * 广告规则发出的应用事件（[AdManager.activeEventState]）。
 */
sealed interface AdRuleEvent {

    /** 页面切换次数到了，该请求页面切换广告 */
    object ActiveEvent : AdRuleEvent
}
