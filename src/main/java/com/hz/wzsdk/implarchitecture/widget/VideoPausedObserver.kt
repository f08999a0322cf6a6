/*
 * Pauses and resumes the short-drama widget's fragment while something covers the player. Each new
 * observer becomes the companion's current one, and current, userPaused and covered are all
 * static. pauseVideo and resumeVideo therefore act only on the most recently created observer. The
 * covered flag makes repeated calls of either one do nothing until the other runs.
 */
package com.hz.wzsdk.implarchitecture.widget

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.djx.IDJXWidget

/**
 * 短剧播放暂停管理：页面上的弹窗、解锁加载、贴片广告盖住播放器时暂停视频，关闭后恢复。
 * 用户自己暂停的视频（[setPaused]）不会被恢复；页面不在前台或播放器所在的 [container] 不可见时也不恢复。
 * 每个短剧控件创建时注册一个观察者，页面销毁时移除。
 */
class VideoPausedObserver(
    private val owner: LifecycleOwner,
    private val container: View,
    private val widget: IDJXWidget,
) : DefaultLifecycleObserver {

    init {
        current = this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears current only if no newer observer has replaced this one since.
        if (current === this) current = null
    }

    companion object {

        private var current: VideoPausedObserver? = null

        /** 用户暂停中 */
        private var userPaused = false

        /** 被遮挡暂停中 */
        private var covered = false

        /** 播放器回调：用户暂停 / 继续播放 */
        @JvmStatic
        fun setPaused(paused: Boolean) {
            userPaused = paused
        }

        /** 播放器被遮挡，暂停播放 */
        @JvmStatic
        fun pauseVideo() {
            val observer = current ?: return
            if (covered) return
            covered = true
            observer.widget.fragment?.onPause()
        }

        /** 遮挡关闭，恢复播放 */
        @JvmStatic
        fun resumeVideo() {
            val observer = current ?: return
            if (!covered) return
            covered = false
            // Resuming needs all three: no user pause, the page at least RESUMED, and the
            // container shown. Otherwise covered is still reset but the video stays paused.
            val visible = observer.owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && observer.container.isShown
            if (!userPaused && visible) observer.widget.fragment?.onResume()
        }
    }
}
