/*
 * Reads width and height in pixels from the Application's DisplayMetrics, so XUtil.init must run
 * first.
 */
package com.hz.lib.xutil.display

import com.hz.lib.xutil.XUtil

/**
 * 屏幕尺寸（px），取当前显示的 DisplayMetrics。
 */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(): Int = XUtil.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = XUtil.getContext().resources.displayMetrics.heightPixels
}
