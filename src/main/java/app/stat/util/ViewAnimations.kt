/*
 * Starts AnimationUtils' scale-to-big animation on this view, handing it a ScaleResetListener for
 * the view.
 */
package app.stat.util

import android.view.View
import com.hz.lib.xutil.display.AnimationUtils

fun <T : View> T.animateScaleToBig(
    scale: Float
) {
    AnimationUtils.startScaleToBigAnimation(
        this, scale, ScaleResetListener(this)
    )
}
