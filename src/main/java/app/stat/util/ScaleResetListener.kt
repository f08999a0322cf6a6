/*
 * Puts a view's X and Y scale back to 1 when an animation ends; the other callbacks do nothing.
 */
package app.stat.util

import android.animation.Animator
import android.view.View

/**
 * 动画结束后恢复原始缩放
 */
class ScaleResetListener(
    private val capturedView: View
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled animation resets
     * the scale too.
     */
    override fun onAnimationEnd(animation: Animator) {
        capturedView.scaleX = 1f
        capturedView.scaleY = 1f
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
