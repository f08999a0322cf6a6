package util

import android.content.Context

/** dp 与 px 换算（按 [context] 的屏幕密度）；dp、dpToPx 与 dp2px 同一换算。 */
object DimensionUtils {
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp(context: Context, dp: Int): Int = dp2px(context, dp)

    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp)
}
