/*
 * Builds scale animations on a view's SCALE_X and SCALE_Y together and starts them before
 * returning the AnimatorSet.
 */
package com.hz.lib.xutil.display

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object AnimationUtils {

    private const val BREATH_DURATION = 1000L

    private const val SCALE_TO_BIG_DURATION = 500L

    /**
     * 呼吸动画：按 values 依次缩放 view（X、Y 同步），无限循环；返回已启动的动画，调用方负责 cancel。
     */
    @JvmStatic
    fun startBreathAnimation(view: View, values: FloatArray): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, *values).apply {
            // Repeat is set on each child, because an AnimatorSet has no repeat count of its own.
            repeatCount = ValueAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, *values).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        return AnimatorSet().apply {
            // The set's 1000 ms overrides each child's duration, so values 1f, 1.1f, 1f make one
            // pulse per second.
            duration = BREATH_DURATION
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /**
     * 由原大小放大到 scale 倍，只播一次；listener 收到开始/结束等回调。
     */
    @JvmStatic
    fun startScaleToBigAnimation(view: View, scale: Float, listener: Animator.AnimatorListener): AnimatorSet {
        return AnimatorSet().apply {
            duration = SCALE_TO_BIG_DURATION
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale)
            )
            // Added before start() so the listener also receives onAnimationStart; the view keeps
            // the final scale after the end.
            addListener(listener)
            start()
        }
    }
}
