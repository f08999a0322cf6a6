package com.hz.wzsdk.sdk.api.module.window

import androidx.appcompat.app.AppCompatActivity

/** 设置页等二级页面的悬浮红包位置码 */
const val PAGE_POSITION_CODE = 3

/**
 * 页面的悬浮窗：配置含二级页面位置码时显示悬浮红包。
 */
fun setupWindow(activity: AppCompatActivity) = activity.showSplashWindow(positionCode = PAGE_POSITION_CODE)
