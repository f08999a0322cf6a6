/*
 * One shared copy per process; requestRedBag sets all three before its first dialog.
 */
package com.hz.wzsdk.sdk.api.module.doublered

/*
 * 一个翻倍红包的进度，由红包流程在开始时重置：翻倍弹窗已展示的次数、已领到的金币、最多可领的次数。
 */
internal var doubleCount = 0
internal var gold = 0
internal var maxDouble = 0
