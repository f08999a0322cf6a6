/*
 * Shows toasts through XUtil.runOnUiThread, so calls from any thread end in a main-thread Toast.
 * toastBig builds its own TextView with white text on a dark rounded background.
 */
package com.hz.lib.xutil.tip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.hz.lib.xutil.XUtil

/**
 * 吐司提示：可在任意线程调用，统一切到主线程展示；内容为空时不提示。
 */
object ToastUtils {

    @JvmStatic
    fun toast(msg: String?) = showToast(null, msg)

    /** context 为空时用 Application。 */
    @JvmStatic
    fun showToast(context: Context?, msg: String?) {
        if (msg.isNullOrEmpty()) return
        // The application context is used so the posted block holds no reference to an activity.
        val ctx = context?.applicationContext ?: XUtil.getContext()
        XUtil.runOnUiThread { Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * 大字号居中提示（如看广告时的奖励提醒）。
     * @param duration Toast.LENGTH_SHORT / Toast.LENGTH_LONG
     */
    @JvmStatic
    fun toastBig(msg: String?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        val ctx = XUtil.getContext()
        XUtil.runOnUiThread {
            // Sizes come from dp: at density 3 the padding is 60 by 36 px and the corner radius 24
            // px.
            val density = ctx.resources.displayMetrics.density
            val padH = (20 * density).toInt()
            val padV = (12 * density).toInt()
            val textView = TextView(ctx).apply {
                text = msg
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                gravity = Gravity.CENTER
                setPadding(padH, padV, padH, padV)
                background = GradientDrawable().apply {
                    // Alpha 0xCC is about 80 % opacity black behind the 18sp white text.
                    setColor(0xCC000000.toInt())
                    cornerRadius = 8 * density
                }
            }
            // Setting a custom view on Toast is deprecated; the suppression covers that
            // assignment.
            @Suppress("DEPRECATION")
            Toast(ctx).apply {
                view = textView
                this.duration = duration
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }
}
