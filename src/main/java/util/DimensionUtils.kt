package util

import android.content.Context
import com.hz.lib.xutil.display.DensityUtils

/** dp 转 px（按 [context] 的屏幕密度，即 [DensityUtils.dp2px]）；dp、dpToPx 与 dp2px 同一换算。 */
object DimensionUtils {
    fun dp2px(context: Context, dp: Int): Int = DensityUtils.dp2px(context, dp.toFloat())

    fun dp(context: Context, dp: Int): Int = dp2px(context, dp)

    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp)
}
