package com.hz.lib.xutil.display

import com.hz.lib.xutil.XUtil

object DensityUtils {

    /** dp 转 px（四舍五入）。 */
    @JvmStatic
    fun dip2px(dpValue: Float): Int = (dpValue * XUtil.getContext().resources.displayMetrics.density + 0.5f).toInt()
}
