package launch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The first shown view under this one whose text (or content description) is [text]. */
fun View.withText(text: String): View? {
    if (isShown && (this is TextView && this.text.toString() == text || contentDescription?.toString() == text)) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

/** The first shown view with [text] in any window (activities, dialogs, panels), newest window first. */
fun anyWindowWithText(text: String): View? =
    WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.reversed().firstNotNullOfOrNull { wm.getRootView(it).withText(text) } }

/** Moves the main looper's clock on, running what falls due (postDelayed work: playback, ads). */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Keeps the main looper running for [ms] of real time (work on other threads, real-time delays). */
fun runFor(ms: Long) {
    val until = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

