package com.hz.lib.xutil.display

import android.content.Context
import com.hz.lib.xutil.XUtil

object DensityUtils {

    /** dp 转 px（四舍五入）。 */
    @JvmStatic
    fun dip2px(dpValue: Float): Int = dp2px(null, dpValue)

    /** 同 [dip2px]，按 context 的屏幕密度；context 为空时用 Application。 */
    @JvmStatic
    fun dp2px(context: Context?, dpValue: Float): Int =
        (dpValue * (context ?: XUtil.getContext()).resources.displayMetrics.density + 0.5f).toInt()
}
